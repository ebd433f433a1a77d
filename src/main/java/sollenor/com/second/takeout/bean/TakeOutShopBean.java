/*
 * Serializable Lombok data holder for a shop summary that carries a list of goods beans; Lombok
 * generates accessors, equality, toString and both constructors.
 */
package sollenor.com.second.takeout.bean;

import sollenor.com.second.shop.bean.ShopGoodsBean;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 商家 信息
 * is_recommend true|false 是否推荐商家
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class TakeOutShopBean implements Serializable {
    private String name;
    private String address ;
    private String start_order_price;
    private Integer monthly_sale;
    /**
     * Primitive double, so it defaults to 0.0 and can never be null, unlike the boxed numeric
     * fields.
     */
    private double evaluate;
    private String avatar;
    private  Integer status;
    private Integer id;
    private  String status_text;
    private String phone;
    private  String status_text_color;
    private Boolean is_recommend;
    private List<ShopGoodsBean> goods;
}
