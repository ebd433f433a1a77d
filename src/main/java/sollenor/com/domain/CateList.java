/*
 * Serializable category record with Lombok-generated accessors and constructors.
 */
package sollenor.com.domain;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 小课分类bean
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class CateList implements Serializable{
    private int id;
    private String name;
    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int parent_id;
}
