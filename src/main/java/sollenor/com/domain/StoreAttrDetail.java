/*
 * Serializable holder for a local path, URL, name and integer type; Lombok's @Data generates
 * accessors, equals, hashCode and toString.
 */
package sollenor.com.domain;

import java.io.Serializable;

import lombok.Data;

@Data
public class StoreAttrDetail implements Serializable {



    private String localPath="";

    private String url="";

    private String name ="";

    private int type=0;

    public StoreAttrDetail() {
    }

    /**
     * The arguments replace the empty-string defaults, so null can be stored here.
     */
    public StoreAttrDetail(String localPath, String url, String name, int type) {
        this.localPath = localPath;
        this.url = url;
        this.name = name;
        this.type = type;
    }
}
