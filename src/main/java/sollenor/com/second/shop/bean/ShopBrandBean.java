/*
 * Serializable Lombok data holder for a shop brand, with generated accessors, equality and both
 * constructors.
 */
package sollenor.com.second.shop.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

// 此类将所有生成的公共 Getter 和 Setter、构造函数、equals、hashCode 和 toString 实现！
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ShopBrandBean implements Serializable {
    /**
     * Starts at 1 when built with the no-argument constructor.
     */
    private int id = 1;
    private String name;
    private String logo;
    private String index_logo;
    private String recommend_goods_ids;
    private String type;


}
