package sollenor.com.domain;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A live room gift; price 0 is a free gift.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Gift implements Serializable {
    private int id;
    private String name;
    private String image;
    private int price;
}
