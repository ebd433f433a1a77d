/*
 * Plain Lombok data class for one live session, holding an int id and string fields, with
 * live_status kept as a string.
 */
package sollenor.com.second.live.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class LiveInfoBean {


    private int id;
    private String cover;
    private String title;
    private String uid;
    private String cate_id;
    private String live_status;
    private String wechat_id;
}
