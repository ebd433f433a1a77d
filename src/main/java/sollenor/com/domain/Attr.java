package sollenor.com.domain;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 属性
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Attr implements Serializable {
    /**
     * attr_name属性下的所有集合
     */
    private List<String> attr_values;
    /**
     * 属性
     */
    private String  attr_name;
}
