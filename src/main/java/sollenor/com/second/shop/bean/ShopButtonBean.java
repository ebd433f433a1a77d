/*
 * Serializable shop button entry read by fastjson, where alternate JSON keys can fill the same
 * field.
 */
package sollenor.com.second.shop.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ShopButtonBean implements Serializable {
    private String name;
    /**
     * Filled from either JSON key type or jump_type.
     */
    @JSONField(alternateNames = {"type","jump_type"})  //记录跳转类型
    private String jump_type;
    @JSONField(alternateNames = {"icon","img"})
    private String img;  //图片（图标的链接）
    private String pic;
    /**
     * Filled from either app_url or value.
     */
    @JSONField(alternateNames = {"app_url","value"})
    private String value;

    /**
     * Boxed, so it stays null when the JSON lacks it.
     */
    private Integer id;
    private Integer parent_id;
}
