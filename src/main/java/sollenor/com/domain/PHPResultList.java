package sollenor.com.domain;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The "data" object of a paged list reply: the rows under data or lists, and limit as the total.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PHPResultList implements Serializable {
    private int limit;
    private Object data;
    private Object lists;
}
