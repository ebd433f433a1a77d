/*
 * Serializable bundle of a LiveLog, a list of Good items, a UserInfo and a goods count.
 */
package sollenor.com.domain;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class CommonLive implements Serializable {
    private LiveLog live;
    private List<Good> goods;
    private UserInfo user;
    /**
     * Kept separately from goods, so nothing here keeps it equal to goods.size().
     */
    private int goods_num;

    public CommonLive(LiveLog live, List<Good> goods, UserInfo user, int goods_num) {
        this.live = live;
        this.goods = goods;
        this.user = user;
        this.goods_num = goods_num;
    }

    public CommonLive() {

    }
}
