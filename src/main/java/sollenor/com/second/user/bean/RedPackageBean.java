/*
 * Holds one red packet record as a serializable Lombok data object with accessors and both
 * constructors.
 */
package sollenor.com.second.user.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Describe: 红包实体
 */
@AllArgsConstructor
@NoArgsConstructor
@Data
public class RedPackageBean implements Serializable {
    int id;
    Integer uid;
    String title;
    /**
     * Amount is held as text, not a number.
     */
    String money;
    Integer size;
    String during_time;
    String created_at;
    String order_text;
    String type_text;
}
