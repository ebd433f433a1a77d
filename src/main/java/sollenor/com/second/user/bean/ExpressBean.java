/*
 * Holds a serializable record with an id, code, name, sort value and an is_show flag. Lombok
 * generates accessors and constructors.
 */
package sollenor.com.second.user.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ExpressBean implements Serializable {
    private Object id;
    private String code;
    private String name;
    private String sort;
    private int is_show;

}
