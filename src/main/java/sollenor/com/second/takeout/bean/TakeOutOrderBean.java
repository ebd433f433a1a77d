/*
 * Carries one takeout order as a serializable Lombok data bean. It holds the order's identifiers,
 * price, status with display text and colour, and customer contact, plus nested shop, courier and
 * cart-line objects. Lombok supplies accessors, equals/hashCode and both constructors for the
 * outer class and for each nested one.
 */
package sollenor.com.second.takeout.bean;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class TakeOutOrderBean implements Serializable{

    private Integer id;
    private String order_id;
    private Integer shop_id;
    private Integer uid;
    private Integer total_num;
    private Double pay_price;
    private Integer status;
    private Boolean shop_is_outside_escort;
    private String status_text;
    private String phone;
    private String status_text_color;
    private List<Cart> carts;
    private Shop shop;
    private String name;
    private String avatar;
    private String user_address;
    private Courier courier;

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class Shop implements Serializable{
        private Integer id;
        private String name;
        private String avatar;
        private String phone;
    }

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class Courier implements Serializable{
        private Integer id;
        private Boolean is_outside_escort;
    }

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class Cart implements Serializable{
        private Integer id;
        private Integer oid;
        /**
         * Reuses the CartInfo type from TakeOutCartBean, so each line's details follow that
         * class's shape.
         */
        private TakeOutCartBean.CartInfo cart_info;
    }
}
