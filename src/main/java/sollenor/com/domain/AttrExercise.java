package sollenor.com.domain;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 购买
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class AttrExercise  implements Serializable {
    /**
     * id
     */
    private long id;
    /**
     * 购买商品id
     */
    private String product_id;
    /**
     * 属性名
     */
    private String attr_name;
    /**
     * 属性值
     */
    private List<AttrExerciseDetail> attr_value;
    /**
     * 选中的哪一种
     */
    private String choose_name;
    /**
     * 选中的哪一种的id
     */
    private String choose_id;
    /**
     * 标识符
     */
    private int index;
}
