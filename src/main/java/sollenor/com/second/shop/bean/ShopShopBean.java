/*
 * Describes a shop with its id, name and logo and the goods it lists, with Lombok-generated
 * accessors and constructors.
 */
package sollenor.com.second.shop.bean;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ShopShopBean implements Serializable {

    private int id;
    private String name;
    private String logo;
    private List<ShopGoodsBean> goods;//商品

}
