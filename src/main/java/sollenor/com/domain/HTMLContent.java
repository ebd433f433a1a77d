/*
 * Serializable bean wrapping one content string; Lombok generates accessors, equality, toString
 * and both constructors.
 */
package sollenor.com.domain;

import java.io.Serializable;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class HTMLContent implements Serializable {
  private String content;
}
