/*
 * Holds one user's profile, account and activity values as a mutable Serializable object. Lombok
 * generates its accessors, equals, hashCode and toString, plus an empty constructor and one taking
 * every field.
 */
package sollenor.com.domain;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 用户信息domain类
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class UserInfo implements Serializable {
    /**
     * The all-args constructor takes these fields in declaration order, so moving or inserting a
     * field shifts every positional constructor call.
     */
    private long id;
    private long uniacid;
    private String password;
    private String nickname;
    private long level_id;
    private String avatar;
    private String realname;
    private String mobile;
    private String gender;
    private String province;
    private String city;
    private String delivery_address;
    private String ip;
    private long state;
    private long uid;
    private long usertype;
    private String country;
    /**
     * This amount and the later money fields are text, so arithmetic needs parsing first.
     */
    private String balance;
    private String vircoin;
    private long free_gift;
    private long pay_count;
    /**
     * Timestamps are plain strings, unparsed and unchecked.
     */
    private String updated_at;
    private String created_at;
    private long parent_uid;
    private long child_nums;
    private String idcard;
    private String pay_money;
    private String recharge_money;
    private String give_balance;
    private long credit;
    private long follow_num;
    private long follower_num;
    private long is_superman;
    private String join_time;
}
