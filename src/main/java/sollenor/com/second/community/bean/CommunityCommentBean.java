/*
 * Holds one comment's data; Lombok generates getters, setters, equals, hashCode, toString, a
 * no-argument constructor and an all-field constructor taking fields in declaration order.
 */
package sollenor.com.second.community.bean;

import sollenor.com.second.user.bean.UserBean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class CommunityCommentBean {

    private int id; //评论自身id
    private String s_id;
    private String uid;
    private String words; //评论内容
    private String zans; // 点赞数量
    private String status;
    private String updated_at;
    private String created_at; // 创建时间
    private String deleted_at;
    /**
     * Boxed, so it can be null as well as true or false.
     */
    private Boolean is_zan; //是否已点赞
    private UserBean user;
}
