/*
 * Holds one serializable address record with contact name, mobile, region parts, detail text,
 * coordinates as strings, a default flag and timestamps. Lombok generates accessors, equals,
 * hashCode, toString and both constructors, although the fields are also public.
 */
package sollenor.com.second.user.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class AddressBean implements Serializable {

    public String created_at;
    public Object deleted_at;
    public long id;
    public int is_default;
    public String lat;
    public String lng;
    public String mobile;
    public Object postal_code;
    public String realname;
    public int uid;
    public Object uniacid;
    public String updated_at;

    public String province;
    public String city;
    public String district;
    public String address_info;


}
