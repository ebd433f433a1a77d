/*
 * Serializable pair of a name and a count, both strings, with Lombok-generated accessors, equals
 * and hashCode.
 */
package sollenor.com.domain;

import java.io.Serializable;

import lombok.Data;

@Data
public class GiftCount implements Serializable {
    private String count;
    private String name;

    public GiftCount(String count, String name) {
        this.count = count;
        this.name = name;
    }

    public GiftCount() {
    }
}
