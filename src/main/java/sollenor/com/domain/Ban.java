/*
 * Serializable data holder; Lombok generates getters, setters, equals, hashCode, toString and an
 * eight-argument constructor taking the fields in declared order.
 */
package sollenor.com.domain;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 首页轮播Bean
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class Ban implements Serializable{
	
	/**
	 * Boxed Long, so it stays null until set.
	 */
	private Long id;
	private String name;
	private String wxappurl;
	private String school_id;
	private String pic;
	private String jump_url;
	private String jump_type;
	private String video;
}
