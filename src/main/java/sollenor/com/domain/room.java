/*
 * Serializable data holder for one goods entry with its start and end times, price, purchase limit
 * and bought count; Lombok generates the accessors and both constructors.
 */
package sollenor.com.domain;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class room implements Serializable {
    private int type;
    private long long_time_end;
    private long long_time_start;
    private long goods_id;
    private long id;
    private long goods_limit_num;
    private String goods_price;
    private GoodsInfo goods_info;
    private int already_buy;
}
