/*
 * Right-side category data: a name, logo, brand id and child flag, plus three lists of RightDetail
 * entries.
 */
package sollenor.com.second.shop.bean;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

//分类右侧数据-bean
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ShopGoodTypeBeanRight implements Serializable {
    private String name;
    private List<RightDetail> list ;
    private List<RightDetail> recommend_goods ;
    private List<RightDetail> cate_info;
    /**
     * Boxed Long, so a missing value is null rather than zero.
     */
    private Long has_children;
    private String logo;
    private Long brand_id;

    /**
     * One entry type serves list, recommend_goods and cate_info, so each entry fills only the
     * fields its source supplies.
     */
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class RightDetail implements Serializable {
        private String name;
        private Long id;
        private String pic;
        private String thumb;
        private String title;
        private Long has_children;
    }
}
