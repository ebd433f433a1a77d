/*
 * Plain goods record holding a title, market, current and active prices, a spec item title and an
 * image, all as text; Lombok generates accessors and both constructors.
 */
package sollenor.com.domain;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

// PS:AllArgsConstructor该注解全参数构造方法
@AllArgsConstructor
@NoArgsConstructor
@Data
public class GoodsInfo3 implements Serializable {
    private long id;
    private String goods_title ;
    private String marketprice ;//市场价
    private String productprice ;//现价
    private String spec_item_title ;
    private String active_price;
    private String thumb;//商品图片
}
