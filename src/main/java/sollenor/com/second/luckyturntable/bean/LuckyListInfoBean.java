/*
 * Serializable value bean for one lottery record and its nested goods details; Lombok generates
 * accessors, equality and both constructors from the fields.
 */
package sollenor.com.second.luckyturntable.bean;

import java.io.Serializable;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class LuckyListInfoBean implements Serializable {
    private String lottery_id;
    private String lottery_goods_id;
    private String lottery_date;
    private Date lottery_time;
    private String go;
    private int has_take;
    private int id;
    /**
     * Typed as Object, so any value type may be stored here.
     */
    private Object has_sign;
    private GoodsInfo goods_info;

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public  class GoodsInfo implements Serializable {
        int id;
        int lottery_id;
        String goods_name;
        String goods_img;
        String award;
        int sort;
    }
}
