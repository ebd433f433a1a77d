/*
 * Serializable id-and-name pair with Lombok-generated accessors, equality and constructors.
 */
package sollenor.com.second.takeout.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor

public class TakeOutSchoolListBean implements Serializable {
    private Integer id;

    private String name;
}
