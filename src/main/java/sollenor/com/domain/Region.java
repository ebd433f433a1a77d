package sollenor.com.domain;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A picked region, kept as JSON in a store form row and sent as region[province|city|district].
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Region implements Serializable {
    private String province;
    private String city;
    private String district;
}
