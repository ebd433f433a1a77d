/*
 * Smaller serializable goods record; Lombok generates accessors, equality, an empty constructor
 * and one taking all five fields in order.
 */
package sollenor.com.domain;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class GoodsInfo2 implements Serializable{
    private long id;
    private String thumb;
    private String marketprice;
    private String productprice;
    private String title;
}
