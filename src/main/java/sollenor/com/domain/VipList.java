/*
 * Holds one code record with its creator, use state and level change as a mutable Serializable
 * Lombok data object.
 */
package sollenor.com.domain;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * vip列表domain类
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class VipList implements Serializable {
    private int id;
    private int create_uid;
    private String code;
    private int is_used;
    private String use_uid;
    private String use_time;
    /**
     * Level ids are strings here, while UserInfo keeps level_id as a long.
     */
    private String before_level_id;
    private String after_level_id;
    private String created_at;
    private String updated_at;
    private String deleted_at;
}
