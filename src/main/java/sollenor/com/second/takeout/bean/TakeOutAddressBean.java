/*
 * Holds a delivery address record. Lombok generates its accessors, equals, hashCode, toString and
 * both constructors, and the nested Info type is Serializable like the outer class.
 */
package sollenor.com.second.takeout.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class TakeOutAddressBean implements Serializable {

    private Integer id;
    private Integer school_id;
    private Integer uid;
    private String username;
    private String phone;
    private String detail;
    private Info school_info;
    private Info zpoint_info;
    private Info dorm_info;
    private Boolean is_default;

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Info implements Serializable {

        Integer id;
        /**
         * Fastjson fills this field from either a "name" key or a "title" key, so the school,
         * zpoint and dorm entries can all share this one type.
         */
        @JSONField(alternateNames = {"name", "title"})
        String name;
    }

}
