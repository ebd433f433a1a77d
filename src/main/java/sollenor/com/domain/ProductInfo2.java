package sollenor.com.domain;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A supplier goods' spec item as edited: title, purchase price, stock and product number.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ProductInfo2 implements Serializable {
    private String name;
    private String purchaseprice;
    private String stock;
    private String productssn;
}
