/*
 * Prize exchange record with a title, exchange time, count and redemption info, all as text;
 * Lombok generates accessors and both constructors.
 */
package sollenor.com.domain;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

// PS:AllArgsConstructor该注解全参数构造方法
@AllArgsConstructor
@NoArgsConstructor
@Data
public class Gua implements Serializable {
    private String title;
    private String exchange_time;
    private String num;
    private String info;//兑奖信息
}
