/*
 * Holds one shop product record read from JSON by fastjson, with Lombok generating accessors,
 * equals, hashCode, toString and both constructors. Nested fields carry a list of
 * ShopGoodsAttrBean entries and one ShopGoodsAttrDetailBean, so a product and its variant data map
 * together.
 */
package sollenor.com.second.shop.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ShopGoodsBean implements Serializable {
    private Integer role_id;
    /**
     * When parsing, fastjson accepts either an id or a gid key for this field.
     */
    @JSONField(alternateNames = {"id", "gid"})
    private Integer id;
    private Integer shop_id;
    private String marketprice;
    private String unit;
    private String productprice;
    private String liveprice;
    /**
     * Filled from either store_name or title, so both key spellings land in one field.
     */
    @JSONField(alternateNames = {"store_name", "title"})
    private String title;
    /**
     * Filled from either a thumb or an image key.
     */
    @JSONField(alternateNames = {"thumb", "image"})
    private String thumb;
    private String sale_num;
    private Double max_gb_num;
    private Double deduction_price;
    private String commission;
    private Integer status;
    private Integer state;
    private Boolean is_live;
    private Integer stock;
    private Integer sort;
    private Integer px;
    private Integer is_add;
    private Boolean tag;
    private Boolean is_wholesale;
    private List<ShopGoodsAttrBean> productAttr;
    /**
     * Typed as Object, so fastjson does not map its JSON content onto a bean class.
     */
    private Object productValue;
    private ShopGoodsAttrDetailBean attrInfo;
}
