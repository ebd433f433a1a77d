/*
 * Record linking a goods id and clock id to a price and status, with the goods object nested;
 * Lombok generates accessors and both constructors.
 */
package sollenor.com.domain;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Data
public class GoodsKnock implements Serializable {
    private String price;
    private long clock_id;
    private long goods_id;
    private GoodsInfo2 goods;
    private long id;
    private String to_pool;
    private String share_to_pool;
    private int status;
}
