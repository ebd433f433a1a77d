/*
 * Serializable bean of one record's fields, including a nested UserInfo and an untyped goods
 * value; Lombok generates accessors, equality and both constructors.
 */
package sollenor.com.domain;

import java.io.Serializable;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class LiveLog implements Serializable {
    private String avatar;
    private String cover;
    /**
     * Lombok names accessors from the snake_case fields as written, for example getCreated_at and
     * setCreated_at.
     */
    private String created_at;
    private String end_at;
    /**
     * Declared as Object, so callers must cast or inspect it before using it.
     */
    private Object goods;
    private int goods_num;
    private Long id;
    private int  is_recommend;
    private Long likes;
    private Long live_id;
    private String local_cover;
    private String m3u8;
    private String mp4;
    private String video;
    private String nickname;
    private Long real_num;
    private int status;
    private int level_id;
    private String title;
    private Long total_num;
    private Long fic_num;
    private String cate;
    private Long num;
    private String video_start;
    private String video_time_format;
    private UserInfo user;
}
