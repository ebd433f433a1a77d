/*
 * Carries a status code, a message and a result kept as an unparsed String, with Lombok-generated
 * accessors, constructors, toString and field-based equality.
 */
package sollenor.com.domain;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
@AllArgsConstructor
@NoArgsConstructor
public class OilRestFul implements Serializable {
    private int code;
    private String msg;
    private String result;
}
