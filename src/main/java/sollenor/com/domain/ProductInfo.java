package sollenor.com.domain;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A store goods' spec item as edited: title, market price, price and stock.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ProductInfo implements Serializable {
    private String name;
    private String markPrice;
    private String price;
    private String stock;
}
