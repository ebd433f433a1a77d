/*
 * Serializable Lombok @Data holder of five string fields and one int type.
 */
package sollenor.com.domain;

import java.io.Serializable;

import lombok.Data;

@Data
public class Credit implements Serializable {
    private String num;
    private String title;
    private String msg;
    private String created;
    private String created_at;
    /**
     * A primitive int, so the no-arg constructor leaves it 0 while the string fields stay null.
     */
    private int type;

    public Credit(String num, String title, String msg, String created, String created_at, int type) {
        this.num = num;
        this.title = title;
        this.msg = msg;
        this.created = created;
        this.created_at = created_at;
        this.type = type;
    }

    public Credit() {
    }
}
