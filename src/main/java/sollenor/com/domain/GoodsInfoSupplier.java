/*
 * Supplier-side goods record with display state, sales count, stock and purchase price; Lombok
 * generates accessors, equals, hashCode, toString and both constructors.
 */
package sollenor.com.domain;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class GoodsInfoSupplier implements Serializable {
    private int id ;
    private int state ;//显示状态
    private int sale_num ;//销量
    private String state_text;
    private String thumb;
    private String title;
    private int stock;
    private int supplier_id;
    /**
     * Purchase price is text while stock and sales are ints, so comparing or summing prices needs
     * parsing first.
     */
    private String purchaseprice;//采购价
}
