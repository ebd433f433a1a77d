/*
 * Review data model: the outer bean carries one Reply plus reply count and chance as strings, with
 * Lombok generating accessors and equality.
 */
package sollenor.com.second.shop.bean;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

/***
 * 商品评论数据model
 */
@Data
@AllArgsConstructor
public class ShopGoodsReviewsInfo implements Serializable {
    public ShopGoodsReviewsInfo() {
    }

    Reply reply;
    String replyCount;
    String replyChance;
    @Data
    @AllArgsConstructor
  public   static class Reply implements Serializable {
        public Reply() {
        }

        Integer goods_score;
        Integer service_score;
        String nickname;
        String star;
        String comment;
        String merchant_reply_content;
        String created_at;
        String avatar;
        List<String> pics;
        String add_time;
    }
}
