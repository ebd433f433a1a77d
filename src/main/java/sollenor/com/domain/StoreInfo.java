/*
 * Serializable record that groups image and video paths, prices and cost held as strings, counters
 * and long-valued flags, and lists of slider images and third-party URLs. Lombok generates
 * accessors, equals, hashCode and toString, plus the no-argument and all-argument constructors.
 * The all-argument constructor takes the fields in declaration order.
 */
package sollenor.com.domain;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor     //全量构造函数
@NoArgsConstructor      //无参构造函数
public class StoreInfo implements Serializable {


    long id;
    String image;
    String local_image;
    String video;
    String image_base;
    long add_time;
    long browse;
    String cate_id;
    String code_base;
    String code_path;
    long give_integral;
    String cost;
    String description;
    long ficti;
    long fsales;
    long is_bargain;
    long is_benefit;
    long is_best;
    long is_hot;
    long is_new;
    long is_postage;
    long is_seckill;
    long is_show;
    String keyword;
    long mer_id;
    long mer_use;
    String price;
    String ot_price;
    Double postage;
    long sales;
    List<String> slider_image;
    long sort;
    long stock;
    String store_info;
    String store_name;
    String unit_name;
    long hasoption;
    String ensures;
    long buyway;
    List<String>  thirdurl;
    long role_id;
    long role_type;
    String liveprice;
    long is_live;
    /**
     * Like postage, these two boxed Booleans can hold null, while the primitive long fields
     * default to zero.
     */
    Boolean userCollect;
    Boolean userLike;
}
