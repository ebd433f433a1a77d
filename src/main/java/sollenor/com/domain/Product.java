package sollenor.com.domain;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One spec group of a goods: its values and the index of the chosen one.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Product implements Serializable {
    private int index;
    private ArrayList<String> proList;
}
