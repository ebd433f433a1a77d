package sollenor.com.domain;

import android.util.Log;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public  class Type implements Serializable {

    /**
     * Lombok generates getId() and setId(Log), and the all-args constructor takes the one Log.
     */
    private Log id;
}
