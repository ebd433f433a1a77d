/*
 * Serializable id-and-name node that holds more nodes in child, so it can form a tree. It also
 * serves as an item for a picker view.
 */
package sollenor.com.second.takeout.bean;

import com.xuexiang.xui.widget.picker.wheelview.interfaces.IPickerViewItem;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class TakeOutSchoolSelectBean implements Serializable, IPickerViewItem {
    private Integer id;

    private String name;

    /**
     * Lombok's equals and hashCode include this list, so they walk the whole subtree.
     */
    private List<TakeOutSchoolSelectBean> child;

    @Override
    public String getPickerViewText() {
        // The picker shows the name as it is.
        return this.name;
    }
}
