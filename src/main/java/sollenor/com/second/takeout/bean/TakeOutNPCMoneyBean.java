/*
 * Holds money and order-count totals, overall and for today, as a serializable Lombok bean; the
 * counts use Double, like the amounts.
 */
package sollenor.com.second.takeout.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class TakeOutNPCMoneyBean implements Serializable{
    private Double balance_money;
    private Double pending_money;
    private Double order_count;
    private Double all_money;
    private Double today_order_money;
    private Double today_order_count;
}
