/*
 * Holds chat SDK connection settings as strings plus a nullable Integer type, with
 * Lombok-generated accessors, equals, hashCode, toString and both constructors.
 */
package sollenor.com.second.live.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ChatConfigBean implements Serializable {
    private String sdk_appid;
    private String chat_id;
    private String usersig;
    private String identifier;
    private Integer type;
}
