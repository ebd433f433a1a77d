/*
 * Serializable Lombok data holder for a title, subtitle, type and sort string, whose id starts at
 * 1 when built with the no-argument constructor.
 */
package sollenor.com.second.shop.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ShopSortBean implements Serializable {
    private int id = 1;
    private String title;
    private String subtitle;
    private String type;
    private String sort;
}
