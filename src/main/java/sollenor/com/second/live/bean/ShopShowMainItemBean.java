/*
 * Serializable holder for a title, an integer type, a string typeT and an untyped common payload,
 * with Lombok-generated accessors and constructors.
 */
package sollenor.com.second.live.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ShopShowMainItemBean implements Serializable {
    private String title;
    private Integer type;
    private String typeT;
    private Object common;
}
