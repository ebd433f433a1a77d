package sollenor.com.domain;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A cart row: type 0 is a store header (num = its goods count), type 1 a goods line (groupIndex =
 * position of its header).
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PriceTest implements Serializable {
    private int type;
    private int groupIndex;
    private String id;
    private String name;
    private String attr;
    private String image;
    private double price;
    private int num;
    private int stock;
    private boolean check;
}
