/*
 * Holds one order record with its buyer and line items as a Lombok data object; it does not
 * implement Serializable.
 */
package sollenor.com.second.user.bean;

import sollenor.com.second.takeout.bean.TakeOutCartBean;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Describe: 推广
 */
@AllArgsConstructor
@NoArgsConstructor
@Data
public class PopularizeBean {
    private int id;
    private int uid;
    private String order_id;
    /**
     * Boxed, so it may be null when unset, unlike the int ids.
     */
    private Integer type;
    private String pay_price;
    private UserBean user;
    private List<Good> goods;
    private Boolean state_look;
    private String pay_time_format;
    private String type_text;

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class Good {
        private Integer id;
        private Integer oid;
        /**
         * Cart details reuse the takeout module's cart info type.
         */
        private TakeOutCartBean.CartInfo cart_info;
    }
}
