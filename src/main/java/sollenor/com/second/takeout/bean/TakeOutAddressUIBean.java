/*
 * Carries a school's name together with its lists of zpoint and dorm options for an address
 * picker. Each option is an Info that the XUI wheel picker can display.
 */
package sollenor.com.second.takeout.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.xuexiang.xui.widget.picker.wheelview.interfaces.IPickerViewItem;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor

public class TakeOutAddressUIBean implements Serializable {

    private String school_name;
    private List<Info> zpoint;
    private List<Info> dorm;

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Info implements Serializable, IPickerViewItem {
        Integer id;
        @JSONField(alternateNames = {"name", "title"})
        String name;
        Integer sort;
        Boolean status;

        /**
         * The wheel shows this text, so an option reads the same whichever JSON key its name came
         * from, and a null name gives a null label.
         */
        @Override
        public String getPickerViewText() {
            return name;
        }
    }
}
