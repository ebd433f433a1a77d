/*
 * Serializable Lombok holder for an entry whose type picks what it opens: a goods list, one goods
 * item or a full-screen link.
 */
package sollenor.com.second.shop.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class ShopNewerBean implements Serializable {
    private int id;
    private int type;//1商品列表2商品3链接（全屏）
    private String goods_id;
    private String url;
    private ShopGoodsBean goods;

}
