/*
 * Serializable Lombok data holder for detailed shop fields; Lombok generates accessors, equality,
 * toString, an empty constructor and an all-fields constructor taking fields in declared order.
 */
package sollenor.com.second.takeout.bean;

import sollenor.com.second.user.bean.UserBean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 店铺信息 详
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class TakeOutShop3Bean implements Serializable {
    private String name;
    private String avatar;
    private String logo;
    private String intro;
    private String address;
    private String salecate ;
    private  String realname;
    private  String phone;
    /**
     * Times are kept as plain strings, so nothing here parses or orders them.
     */
    private  String open_time;
    private String close_time;
    private String gonggao;
    private UserBean user;

}
