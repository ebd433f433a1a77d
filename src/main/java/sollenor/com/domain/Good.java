/*
 * Serializable data holder for one good's listing fields. Lombok generates getters, setters, both
 * constructors, toString, and equals/hashCode over every field.
 */
package sollenor.com.domain;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@NoArgsConstructor
@EqualsAndHashCode
@Setter
@ToString
@AllArgsConstructor
public class Good implements Serializable {
    private String id;
    /**
     * Prices are kept as strings, so any arithmetic or comparison on them needs parsing first.
     */
    private String marketprice;
    private String thumb;
    private String title;
    private int stock; //库存
    private String unit; //单位
    private int sale_num; //销量
    private String productprice; //产品价格
    private int is_limit;//是否限购商品
    private String limit_name; //限制几件
}
