/*
 * Serializable value with Lombok-generated accessors, equality and both constructors.
 */
package sollenor.com.second.takeout.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class TakeOutShop2Bean implements Serializable {

    private String name;
    private Integer type;
    private String key;
    private String value;
    private String click;
    private String icon;
    private Integer style;
    /**
     * Declared as Object, so callers must cast or inspect its runtime type before use.
     */
    private Object common;

}
