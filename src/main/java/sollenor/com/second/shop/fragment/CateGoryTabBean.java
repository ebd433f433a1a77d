/*
 * Serializable data holder for a category tab, with Lombok generating accessors and both
 * all-argument and no-argument constructors.
 */
package sollenor.com.second.shop.fragment;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class CateGoryTabBean implements Serializable {
    private String name;
    private String url;
    private String go;
    private String fragment;
    private Integer tag;
    private int id;

}
