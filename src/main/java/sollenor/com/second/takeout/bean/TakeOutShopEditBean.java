/*
 * Serializable value object carrying a take-out shop's editable details; Lombok generates
 * accessors, equals/hashCode, toString, an empty constructor and an all-fields constructor.
 */
package sollenor.com.second.takeout.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class TakeOutShopEditBean implements Serializable {

    private Integer id;
    private String name;
    private String avatar;
    private String logo;
    private String open_time;
    private String close_time;
    private String address;
    private String phone;
    private String intro;
    private String salecate;
    private String start_order_price;
    private String shop_phone;
    private String password;
    private String login_url;
}
