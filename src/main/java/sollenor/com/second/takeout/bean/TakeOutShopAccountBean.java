/*
 * Serializable Lombok data holder for three wallet amounts; the boxed Double fields stay null
 * until set.
 */
package sollenor.com.second.takeout.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 商家钱包
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class TakeOutShopAccountBean implements Serializable {

    private Double all_money;

    private Double pending_money;

    private Double balance_money;
}
