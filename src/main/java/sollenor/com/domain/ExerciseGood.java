/*
 * Serializable Lombok @Data holder of an item's id, text, string-valued price and commission
 * fields, and status, plus a list of GoodsInfo2 entries.
 */
package sollenor.com.domain;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ExerciseGood implements Serializable {
    /**
     * Boxed Long, so the id can be null, for example after the no-arg constructor.
     */
    private Long id;
    private String title;
    private String subtitle;
    /**
     * Price and commission amounts are strings, so arithmetic needs parsing first.
     */
    private String price;
    private String commission;
    private String parent_commission;
    private String share_commission;
    private String status;
    /**
     * The constructor stores the caller's list reference itself, so later changes to that list
     * show here too.
     */
    private List<GoodsInfo2> goods_info;


    public ExerciseGood(Long id, String title, String subtitle, String price, String commission, String parent_commission, String share_commission, String status, List<GoodsInfo2> goods_info) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.price = price;
        this.commission = commission;
        this.parent_commission = parent_commission;
        this.share_commission = share_commission;
        this.status = status;
        this.goods_info = goods_info;
    }

    public ExerciseGood() {
    }
}
