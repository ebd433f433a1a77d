/*
 * Holds one goods item's details as a Lombok data bean, where @Data generates accessors, equals,
 * hashCode and toString over every field. The two constructors let callers build it empty or fill
 * it in one call.
 */
package sollenor.com.second.shop.bean;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ShopGoodsDetailInfo implements Serializable {
    private int id;
    private int level_id;
    private String image;
    private String cate_id;
    private String local_image;
    private String video;
    private String image_base;
    private String description;
    private List<String> slider_image;
    private String price_title;
    private String marketprice;
    private String commonprice;
    private Double max_gb_num;

    private String store_name;
    private Double ot_price;
    private Double price;
    private String sales;
    private String fsales;

    private String stock;
    private String unit_name;
    private Boolean is_postage;
    private String postage;
    private Integer role_id;
    private Boolean userCollect;
    private Boolean is_live;
    private Boolean is_wholesale;
    private Integer permission;
    private String permission_msg;


}
