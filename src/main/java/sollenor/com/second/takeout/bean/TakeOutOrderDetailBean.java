/*
 * Holds one order's details as a serializable value. Lombok generates accessors, equals, hashCode
 * and toString, plus a no-argument constructor and an all-fields constructor whose parameters
 * follow the field order.
 */
package sollenor.com.second.takeout.bean;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 订单详情
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class TakeOutOrderDetailBean implements Serializable {
    private Integer id;
    /**
     * Lombok keeps the snake_case name, so the accessors are getOrder_id and setOrder_id.
     */
    private String order_id;
    private Integer shop_id;
    private Integer total_num;
    private String pay_type;
    private Double pay_price;
    private String real_name;
    private String user_phone;
    private String user_address;
    private String mark;
    private String status_text;
    private Integer status;
    private Integer refund_status;
    private Integer service_id;
    private String pay_time_text;
    private String total_packing;
    private String total_postage;
    /**
     * Reuses the nested Cart and Shop types of TakeOutOrderBean.
     */
    private List<TakeOutOrderBean.Cart> carts;
    private TakeOutOrderBean.Shop shop;

}
