/*
 * Serializable Lombok data holder for a nav item's title and subtitle, with its category ids kept
 * in one string.
 */
package sollenor.com.second.shop.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class ShopNavBean implements Serializable {
    private String title;
    private String subtitle;
    private String cate_ids;
}
