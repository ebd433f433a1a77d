/*
 * Serializable Lombok data holder pairing a name, key and value with integer type and style codes,
 * a click string and an untyped common payload.
 */
package sollenor.com.second.shop.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

// 视图相应的实体类
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ViewTypeItemBean implements Serializable {
    private String name;
    private Integer type;
    private String key;
    private String value;
    private String click;
    private Integer style;
    private Object common;
}
