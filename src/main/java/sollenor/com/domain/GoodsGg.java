/*
 * Serializable holder pairing one GoodsInfo2 with its AttrExercise list and a submit flag, with
 * Lombok-generated accessors, constructors and field-wise equality.
 */
package sollenor.com.domain;

import java.io.Serializable;
import java.util.List;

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
public class GoodsGg implements Serializable {
    private GoodsInfo2 goods_info;
    private List<AttrExercise> goodsAttr;
    /**
     * Only the no-args constructor applies this false default; the all-args constructor or setter
     * can still set null.
     */
    private Boolean is_submit = false;
}
