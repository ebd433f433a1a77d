/*
 * Serializable bean holding five lists; two share the CommonLive element type and two share Ban,
 * so each pair holds the same shape of element.
 */
package sollenor.com.domain;

import java.io.Serializable;
import java.util.List;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class HomeRecommend implements Serializable {
  private List<LiveLog> live_log;
  private List<CommonLive>  live_notice;
  private List<CommonLive>  living;
  private List<Ban> live_notice_img;
  private List<Ban> live_log_img;
}
