/*
 * Holds one live-stream entry with its host's nickname, avatar and level, counters and a list of
 * linked goods; Lombok generates accessors, equals/hashCode, toString and both constructors, and
 * Serializable lets instances be passed whole.
 */
package sollenor.com.second.shop.bean;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class ShopLiveBean implements Serializable {
    private Integer id;
    private String cover;
    private String title;
    private Integer uid;
    private Integer fic_num;//粉丝
    private Integer wantlook;//看过
    private Integer live_status;//1 直播中
    private Integer goods_nums;//数量 1
    private List<GoodsInfo> goods_info;//商品值
    private String nickname;
    private String avatar;
    private Integer level_id;

    /**
     * Each entry ties a live id to a goods id and carries the nested goods object itself.
     */
    @AllArgsConstructor
    @NoArgsConstructor
    @Data
    public static class GoodsInfo implements Serializable{
        private Integer live_id;
        private Integer goods_id;
        private ShopGoodsBean goods;
    }
}
