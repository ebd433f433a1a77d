package sollenor.com.second.base.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The reply envelope {status, msg, data}, read with fastjson. Read raw, data is fastjson's
 * JSONObject or JSONArray.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class BaseBean<T> implements Serializable {
    private int status;
    private String msg;
    private T data;
}
