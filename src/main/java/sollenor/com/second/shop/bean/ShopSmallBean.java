/*
 * Groups goods under a name, category id and type flag as a Serializable Lombok bean with
 * generated accessors and constructors.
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
public class ShopSmallBean implements Serializable {
    private String name;
    private List<ShopGoodsBean> goods;
    private Integer cate_id;
    private String type;//是否是热卖单品

}
