/*
 * Holds goods, price, cart and order-status values as one serializable record. Lombok generates
 * accessors, equals, hashCode, toString, an empty constructor and one taking every field in
 * declaration order, so reordering fields changes that constructor's parameter list.
 */
package sollenor.com.domain;

import java.io.Serializable;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class GoodsInfo implements Serializable {

    private String goods_title;
    private String title;
    private String marketprice;
    private String Thumb;
    /**
     * Public fields can be read and written directly as well as through the generated accessors.
     */
    public int bargain_id;
    public int cart_num;
    public int nums;
    public int combination_id;
    public int goods_id;
    public String spec_item_title;
    public String costPrice;
    private String productprice;
    public int id;
    public String goods_img;
    public String goods_name;
    /**
     * Boxed Double prices stay null until set, while the int counts default to 0.
     */
    public Double pay_price;
    public String goods_suk;
    public ProductInfoBean productInfo;
    public String product_attr_unique;
    public int product_id;
    public int relation_id;
    public int relation_type;
    public int seckill_id;
    public int share_uid;
    public Double truePrice;
    public int trueStock;
    public String type;
    public Double vip_truePrice;
    public String unique;
    public String image;
    public String price;
    public String store_name;
    public long cart_info_id;
    public String order_status_title;
    public String order_status_text;
    public String order_status_color;
    public int refund_status;
    public int order_status;
    public Object is_reply;
    /**
     * Generated equals and hashCode include this map's entries.
     */
    public Map<String, Object> store;

    public static class AttrInfoBean implements Serializable {
        public String image;
        public String price;
        public String suk;
    }

    /**
     * Neither nested class overrides equals, so GoodsInfo equality compares productInfo by
     * reference.
     */
    public static class ProductInfoBean implements Serializable {
        public AttrInfoBean attrInfo;

        public int cart_num;
        public String cost;
        public int give_integral;
        public int id;
        public String image;
        public int is_postage;
        public String ot_price;
        public String postage;
        public String price;
        public Integer role_id;
        public int role_type;
        public int sales;
        public int stock;
        public String store_name;
        public String unit_name;
        public String vip_price;
    }
}
