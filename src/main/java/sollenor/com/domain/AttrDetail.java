package sollenor.com.domain;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 所有属性详情和库存和价格
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class AttrDetail  implements Serializable  {
    /**
     * 属性1
     */
    private String arrt1 = "";
    /**
     * 属性2
     */
    private String arrt2 = "";
    /**
     * 库存
     */
    private String stock = "";
    /**
     * 原价
     */
    private String orgPrice = "";
    /**
     * 现价
     */
    private String sellPrice = "";
}
