/*
 * Holds one commission entry that CommossionListAdapter renders. Lombok's @Data supplies the
 * getters the adapter calls, such as getCart_info, getUser and getCommission.
 */
package sollenor.com.second.user.bean;

import sollenor.com.domain.GoodsInfo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class CommissionBean {
    private String title;
    private Integer type;
    private String img;
    private String dateline;
    private Integer has_withdraw;
    private Double commission;
    private UserBean user;
    /**
     * When this is null, the adapter hides the cart block and shows the first time field instead.
     */
    private GoodsInfo cart_info;

}
