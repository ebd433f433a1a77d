/*
 * Serializable pair of an int type and an untyped payload, with Lombok-generated accessors and
 * constructors.
 */
package sollenor.com.base;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public  class RecommendVideoType implements Serializable {
    private int type;
    private Object obj;
}
