/*
 * One shop category plus a UI selection flag.
 */
package sollenor.com.second.takeout.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class TakeOutCateBean implements Serializable {

    private String name;
    private Integer shop_id;
    private Integer id;
    /**
     * Starts false with the no-args constructor; the all-args one may set null.
     */
    private Boolean select = false;

}
