/*
 * Spec data for a product: a title, the product id and a list of AttrValue options.
 */
package sollenor.com.second.shop.bean;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 *
 * 规格信息 model数据类
 */

// 此类将所有生成的公共 Getter 和 Setter、构造函数、equals、hashCode 和 toString 实现！
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ShopGoodsAttrBean implements Serializable {
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class AttrValue implements Serializable {
        /**
         * Defaults to 1 under the no-argument constructor.
         */
        private Integer id = 1;
        private String attr;
        /**
         * Boxed, so an unset check is null, not false; callers must treat null as unchecked.
         */
        private Boolean check;
    }

    //主键
    private int id=1;
    //商品的id
    private String product_id;
    //规格标题
    private String  attr_name;
    //规格内容
    private List<AttrValue> attr_value;


}
