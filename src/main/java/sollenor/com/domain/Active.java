/*
 * Serializable data holder for one activity entry: titles, parent and child category ids, a type,
 * a status flag, several image fields with their jump targets, and a list of ImageInfo entries.
 * Lombok supplies the accessors, equals, hashCode, toString and both constructors, so the class
 * carries no logic of its own.
 */
package sollenor.com.domain;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class Active  implements Serializable {
    /**
     * id
     */
    private int id;
    /**
     * 主标题
     */
    private String title;
    /**
     * 父类id
     */
    private int cate_id;
    /**
     * 副标题
     */
    private String subtitle;
    /**
     * 副标题颜色
     */
    private String subtitle_img;
    /**
     * 子类id
     */
    private String small_cate_id;
    /**
     * 类型
     */
    private String type;
    /**
     * 大图
     */
    private String image;
    /**
     * 状态值是否打开
     */
    private int status;
    /**
     * 热门分类图片1
     */
    private String first_image;
    /**
     * 热门分类图片2
     */
    private String second_image;
    /**
     * 热门分类图片1的跳转地址
     */
    private String top_image;
    /**
     * 热门分类图片2的跳转地址
     */
    private String bottom_image;
    /**
     * 底部轮播图跳转地址
     */
    private String image_place;
    /**
     * 底部轮播图name
     */
    private String bottom_name;
    /**
     * 热门分类图片集合
     */
    private List<ImageInfo> active_img;
}
