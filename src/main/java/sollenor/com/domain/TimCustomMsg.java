/*
 * Serializable Lombok data holder; its snake_case fields yield accessors like getContent_type(),
 * and the all-args constructor takes thirteen fields in declaration order.
 */
package sollenor.com.domain;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public   class  TimCustomMsg implements Serializable {
       private  String content;
       private String content_type;
       private String  nickname;
       private String avatar;
       private String fic_num;
       private String  user_id;
       private String random;
       private  String follow_num;
       private String gift_id;
       private  String gift_img;
       private String gift_num;
       /**
        * The only non-String field; as an Integer it defaults to null, not 0.
        */
       private Integer grab_id;
       private String live_id;
}
