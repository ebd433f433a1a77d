package sollenor.com.domain;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 购买属性
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class AttrExerciseDetail implements Serializable {
    /**
     * 第几个
     */
    private int index;
    /**
     * id
     */
    private long id;
    /**
     * 属性值
     */
    private String attr;
    /**
     * 是否选中
     */
    private String check;
}
