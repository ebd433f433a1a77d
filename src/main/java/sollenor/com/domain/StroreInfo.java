/*
 * Serializable Lombok data holder whose all-args constructor takes its eleven fields in
 * declaration order, beside an explicit no-arg constructor.
 */
package sollenor.com.domain;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public  class StroreInfo implements Serializable {
    private String msg;
    private String name;
    private int type;
    private String hint;
    private  String key;
    private  String value;
    private String vue;
    /**
     * Lombok drops the is prefix here, giving isMargin() and setMargin(boolean).
     */
    private boolean isMargin;
    private boolean  attachment;
    private int inputType;
    private  int check;

    public StroreInfo() {
    }
}
