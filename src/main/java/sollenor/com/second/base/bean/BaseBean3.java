package sollenor.com.second.base.bean;

import com.alibaba.fastjson.JSONArray;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A paged list object {data: [...]}: the rows as fastjson's JSONArray.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class BaseBean3 implements Serializable {
    private JSONArray data;
}
