package sollenor.com.domain;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The reply envelope {status, msg, data}, read with fastjson. data is kept as its JSON text, which
 * the screens hand to JsonUtil.toMap/toList/toLinkMap.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class RestFul implements Serializable {
    private int status;
    private String msg;
    private String data;
}
