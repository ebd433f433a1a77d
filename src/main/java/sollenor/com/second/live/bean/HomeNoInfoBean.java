/*
 * Serializable holder for a name, url and message, with Lombok getters, setters, equals, hashCode
 * and both constructors.
 */
package sollenor.com.second.live.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class HomeNoInfoBean implements Serializable {
    private String name;
    private String url;
    private String message;
}
