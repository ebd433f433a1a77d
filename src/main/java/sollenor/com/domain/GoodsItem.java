/*
 * Goods record for a live-room listing, with live, market and current prices, partner commission
 * texts, top and bottom images and a role id; Lombok supplies accessors and both constructors.
 */
package sollenor.com.domain;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

// PS:AllArgsConstructor该注解全参数构造方法

@Data
@NoArgsConstructor
@AllArgsConstructor
public class GoodsItem implements Serializable {
    /**
     * The all-args constructor takes all fourteen fields in this declared order, starting with id.
     */
    private int id; //商品的id
    private int role_id;
    private String title;// 商品的名字
    private String liveprice ;//直播间的价格
    private String marketprice ;//市场价
    private String thumb;//商品图片
    private String max_gb_num ;
    private String deduction_price ;
    private String commission_general_text ;//普通合伙人总佣金
    private String commission_super_text ;// 超级合伙人总佣金
    private String top_img ;//上部分的图片
    private String bottom_img ;// 下部分的图片
    private String bottom_name ;
    private String productprice;//现价
}
