/*
 * Serializable Lombok value object for one withdrawal history entry, with the same generated
 * accessors and constructors.
 */
package sollenor.com.second.takeout.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class TakeOutWithDrawHistoryBean implements Serializable {

    private Integer id;
    private String type;
    private String balance;
    private String status;
    private String created_at;
    /**
     * Nothing here derives the text fields from status or created_at; each must be set on its own.
     */
    private String status_text;
    private String created_at_text;
}
