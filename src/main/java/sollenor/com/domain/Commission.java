/*
 * Mutable, serializable holder of eleven fields: counts as primitive ints, one amount as a Double
 * and the rest as strings. Lombok's @Data supplies accessors, equals, hashCode and toString.
 */
package sollenor.com.domain;

import java.io.Serializable;

import lombok.Data;

@Data
public class Commission implements Serializable {
    private String can_cash;
    private int order_count;
    /**
     * Boxed Double, so it may be null and its getter returns null rather than zero. Code that
     * unboxes it would then throw NullPointerException.
     */
    private Double today_commission;
    private int today_order_count;
    private int today_user_count;
    private int user_count;
    private String wait_commission;
    private String total;
    private String commission;

    private String dateline;
    private String title;


    /**
     * Leaves every int at 0 and every object field null, so callers can build an empty instance
     * and fill it through the generated setters.
     */
    public Commission() {

    }

    public Commission(String can_cash, int order_count, Double today_commission, int today_order_count, int today_user_count, int user_count, String wait_commission, String total, String commission, String dateline, String title) {
        this.can_cash = can_cash;
        this.order_count = order_count;
        this.today_commission = today_commission;
        this.today_order_count = today_order_count;
        this.today_user_count = today_user_count;
        this.user_count = user_count;
        this.wait_commission = wait_commission;
        this.total = total;
        this.commission = commission;
        this.dateline = dateline;
        this.title = title;
    }
}
