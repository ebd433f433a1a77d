/*
 * Groups three lists of Cen entries; Lombok's all-args constructor takes my_live, my_servers and
 * my_shop in that order.
 */
package sollenor.com.domain;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 个人中心Bean
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class Center  implements Serializable{
    private List<Cen> my_live;
    private List<Cen> my_servers;
    private  List<Cen> my_shop;
}
