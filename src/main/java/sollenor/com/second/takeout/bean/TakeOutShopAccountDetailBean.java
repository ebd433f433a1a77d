/*
 * Serializable Lombok data holder for one wallet detail entry, nesting a small serializable order
 * record that gets its own generated accessors and constructors.
 */
package sollenor.com.second.takeout.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 商家钱包明细
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class TakeOutShopAccountDetailBean implements Serializable {
    private String created_at_text;

    private String remark;
    private  String money;
    /**
     * Boxed Boolean, so an unset value is null rather than false.
     */
    private  Boolean income;
    private  Order order;

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public  static class Order implements Serializable {
        private  Integer id;
        private  String order_id;
    }
}
