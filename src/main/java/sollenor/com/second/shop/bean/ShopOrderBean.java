/*
 * Carries the data for placing an order (address, prices, gb counts, cart contents and an order
 * key) as Lombok beans. @Data generates accessors, equals, hashCode and toString, and the all-args
 * constructors take fields in declared order.
 */
package sollenor.com.second.shop.bean;

import sollenor.com.domain.GoodsInfo;
import sollenor.com.second.user.bean.AddressBean;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ShopOrderBean implements Serializable {

    private Double user_has_gb_num;
    private Double can_use_gb_num;
    private Double real_gb_num;//拼团红米数量
    private Boolean deduction;
    private AddressBean addressInfo;//用户收货地址
    private PriceGroup priceGroup;
    private String gb_name;
    /**
     * Declared as Object, so it accepts any value, and readers must check its type and cast before
     * using its fields.
     */
    private Object cartInfo;
    private String orderKey;//订单标识

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class CartInfo {

        private Store store;
        private List<GoodsInfo> goods;
        private PriceGroup priceGroup;
        /**
         * The empty default applies only through the no-args constructor; the all-args constructor
         * or a setter can still store null.
         */
        private String liuyan = "";//用户订单备注
        private String key;//订单标识

    }

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class Store {

        private Integer id;
        private String name;
    }

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class PriceGroup implements Serializable {

        private Double totalPrice;
        private Double storePostage;
        private Double costPrice;
        private Double can_use_gb_num;
        private Double storeFreePostage;
        private Double vipPrice;
    }
}
