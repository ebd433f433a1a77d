/*
 * Has the same fields as HomeEventBean plus a fragment string; tag is a primitive int, so the
 * no-arg constructor leaves it at 0.
 */
package sollenor.com.second.live.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class HomeEventImgBean implements Serializable {
    private String name;
    private String url;
    private String go;
    private String fragment;
    private int tag;
}
