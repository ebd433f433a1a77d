/*
 * Serializable goods record; Lombok generates accessors, equality and both constructors.
 */
package sollenor.com.domain;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 甄选商品bean
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ChoiceGoods implements Serializable{
        private int id ;
        /**
         * The prices and maxGbNum are Strings, so callers parse them before doing arithmetic.
         */
        private String marketprice;
        private String liveprice;
        private String title;
        private String maxGbNum;
        private String thumb;
        private String deductionPrice;
}
