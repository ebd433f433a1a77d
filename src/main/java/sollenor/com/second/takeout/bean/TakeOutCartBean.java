/*
 * Carries a take-out cart: totals as strings, the item count, one entry per cart line with its
 * product, and the shop, whose type is shared with the order bean.
 */
package sollenor.com.second.takeout.bean;

import sollenor.com.second.shop.bean.ShopGoodsBean;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class TakeOutCartBean implements Serializable {

    private String totalPrice;//总价
    private String packagePrice;//打包价
    private String postagePrice;//配送费
    /**
     * Boxed, so it is null when unset rather than zero.
     */
    private Integer total_num; //总数量
    private List<CartInfo> cartInfo;
    private TakeOutOrderBean.Shop shopInfo;

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class CartInfo implements Serializable{

        private String truePrice;
        private Integer id;
        private Integer shop_id;
        private Integer cart_num;
        private ShopGoodsBean productInfo;
    }

}
