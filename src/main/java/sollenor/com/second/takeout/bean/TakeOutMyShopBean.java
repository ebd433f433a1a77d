/*
 * Summarises the user's own shop: today's order count and takings as strings, a status label, the
 * shop details and every status option it can choose.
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
public class TakeOutMyShopBean implements Serializable {

    private String today_order_nums;
    private String status_text;
    private String today_order_money;
    private TakeOutShopBean shopInfo;
    private List<Status> all_status;


    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Status implements Serializable, IPickerViewItem {

        public String name;
        public Integer status;

        /**
         * Lets the XUI wheel picker show each status by its name; a null name gives a null label.
         */
        @Override
        public String getPickerViewText() {
            return name;
        }
    }
}
