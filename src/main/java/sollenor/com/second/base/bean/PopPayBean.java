package sollenor.com.second.base.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A pay method of payChoose.json: key (yue, alipay, wxpay), name, icon name, and the content and
 * value lines shown under it.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PopPayBean implements Serializable {
    private String key;
    private String name;
    private String img;
    private String content;
    private String value;
}
