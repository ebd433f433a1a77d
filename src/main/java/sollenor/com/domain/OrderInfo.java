package sollenor.com.domain;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One order of the order lists (shop, store and other orders). _status holds _type and _title;
 * store holds the store's name, or is null.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class OrderInfo implements Serializable {
    private String order_id;
    private String created_at;
    private String total_num;
    private String total_price;
    private String total_postage;
    private String pay_price;
    private String deduction_gb;
    private Map<String, Object> store;
    private Map<String, Object> _status;
    private List<GoodsInfo> cartInfo;
    private String add_time_format;
    private String buy_status_text;
    private String type_value;
    private Object order_extend;

    /**
     * order_extend of an "other" order: the goods it holds.
     */
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class OrderExtend implements Serializable {
        public List<GoodsInfo> goods_info;
    }
}
