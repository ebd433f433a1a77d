/*
 * Holds the take-out home screen data: a banner, a list of menu buttons and the current school,
 * kept as a nested id-and-name pair. Lombok generates the accessors and both constructors.
 */
package sollenor.com.second.takeout.bean;

import sollenor.com.second.base.bean.BaseBean3;
import sollenor.com.second.shop.bean.ShopButtonBean;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class TakeOutBean implements Serializable {

    private BaseBean3 banner;
    private List<ShopButtonBean> menus;
    private SchoolInfo schoolInfo;//学校信息


    /**
     * 学校信息
     */
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class SchoolInfo implements Serializable{

        private Integer id;
        private String name;

    }

}
