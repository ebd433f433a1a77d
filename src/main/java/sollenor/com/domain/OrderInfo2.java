package sollenor.com.domain;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One order of a live room's order list: the buyer's nickname, the pay time and the cart line.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class OrderInfo2 implements Serializable {
    private String nickname;
    private String pay_time;
    private GoodsInfo cartInfo;
}
