/*
 * Mutable, serializable record of ten fields: three ids and numbers held as long, the rest as
 * strings. Lombok's @Data generates getters, setters, equals, hashCode and toString from these
 * fields.
 */
package sollenor.com.domain;

import java.io.Serializable;

import lombok.Data;

@Data
public class ClockSlice implements Serializable {
    private long id;
    private String type;
    private long uid;
    private String title;
    private String change;
    private String before;
    private String after;
    private String created_at;
    private String updated_at;
    private String time;


    /**
     * Assigns each argument straight to its field without checks, so null strings pass through
     * unchanged.
     */
    public ClockSlice(long id, String type, long uid, String title, String change, String before, String after, String created_at, String updated_at, String time) {
        this.id = id;
        this.type = type;
        this.uid = uid;
        this.title = title;
        this.change = change;
        this.before = before;
        this.after = after;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.time = time;
    }

    public ClockSlice() {
    }
}
