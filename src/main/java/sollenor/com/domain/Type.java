package sollenor.com.domain;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public  class Type implements Serializable {

    /**
     * Lombok generates getId() and setId(Long), and the all-args constructor takes the one id.
     */
    private Long id;
}
