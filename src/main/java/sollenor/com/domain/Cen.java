/*
 * Serializable holder of seven String fields, each null until set; Lombok generates accessors and
 * a constructor taking them in declared order.
 */
package sollenor.com.domain;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 个人中心 商品bean
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class Cen implements Serializable{
    private String account_url;
    private String app_url;
    private String group;
    private String icon;
    private String name;
    private  String type;
    private String wxapp_url;
}
