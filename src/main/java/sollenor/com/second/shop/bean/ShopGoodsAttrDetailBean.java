/*
 * Holds one attribute variant of a shop product as read from JSON by fastjson, with Lombok
 * generating accessors and both constructors.
 */
package sollenor.com.second.shop.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ShopGoodsAttrDetailBean implements Serializable {
    private Integer product_id;
    private String suk;
    private Double stock;
    private String image;
    /**
     * When parsing, fastjson fills price from a JSON key named either marketprice or price.
     */
    @JSONField(alternateNames = {"marketprice", "price"})
    private String price;
    private String unique;
    private Integer shop_id;
}
