/*
 * Groups a LiveInfoBean, a LiveConfig, a push URL, a chat notice, two nullable Integer counts, a
 * ChatConfigBean and a UserInfo into one Serializable object with Lombok accessors.
 */
package sollenor.com.second.live.bean;

import sollenor.com.domain.UserInfo;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class LiveStreamerInfoBean implements Serializable {
    private LiveInfoBean live;
    private LiveConfig config;
    private String pushUrl;
    private String chat_notice;
    private Integer followNums;
    private Integer goodscount;
    private ChatConfigBean chatConfig;
    private UserInfo userInfo;

    /**
     * Declares no fields, so an instance carries no data; being static, it needs no enclosing
     * instance.
     */
    public static class LiveConfig implements Serializable{

    }
}
