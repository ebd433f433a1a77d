/*
 * Serializable bean of two strings and an int; no-args construction leaves type at 0.
 */
package sollenor.com.domain;

import java.io.Serializable;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ImageInfo implements Serializable {
  private String name;
  private String pic;
  private int type;
}
