package sollenor.com.second.user.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The user object nested in community, commission and takeout-shop replies.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class UserBean implements Serializable {
    private String nickname;
    private String avatar;
}
