/*
 * Serializable Lombok holder for one news item, with sender, description, link, school id and sort
 * value; its creation time is held only as ready-made text.
 */
package sollenor.com.second.shop.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class ShopNewsBean implements Serializable {
    private Integer id;
    private String title;
    private String type;
    private String created_at_text;
    private String sender_name;
    private String description;
    private String url;
    private Integer school_id;
    private Integer sort;

}
