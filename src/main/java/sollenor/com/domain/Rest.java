package sollenor.com.domain;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * "data" of api/app/verifyMobile (is_new, has_pw) and of api/app/login (token, userInfo).
 * Lombok names the getters is_new() and isHas_pw().
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Rest implements Serializable {
    private boolean is_new;
    private boolean has_pw;
    private String token;
    private UserInfo userInfo;
}
