/*
 * Serializable Lombok holder pairing a status and message with a nested detail carrying url and
 * name.
 */
package sollenor.com.domain;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public  class UpLoadInfo implements Serializable {

    private int status;
    private String msg;
    private UpLoadInfoDetail data;

    @Data
    public class UpLoadInfoDetail  implements Serializable{

        private String url;
        private String name;
    }


}
