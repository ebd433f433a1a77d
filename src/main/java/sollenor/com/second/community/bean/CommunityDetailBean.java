/*
 * Holds one post's detail, including image and video lists and its author; Lombok generates
 * accessors and both constructors.
 */
package sollenor.com.second.community.bean;

import sollenor.com.second.user.bean.UserBean;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class CommunityDetailBean {

    private int id;
    private String thumb;
    private String title;
    /**
     * Lombok's getter returns this list itself, so changes through it affect the bean.
     */
    private List<String> images;
    private List<String> video;
    private String created_at;
    private UserBean user;
}
