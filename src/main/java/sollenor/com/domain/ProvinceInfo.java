/*
 * A province with its cities and their district names, usable as a wheel picker item:
 * getPickerViewText gives the province name as the wheel's label, while cities and districts stay
 * plain data.
 */
package sollenor.com.domain;

import com.xuexiang.xui.widget.picker.wheelview.interfaces.IPickerViewItem;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A province of province.json: its name and cities, each city with its district names.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ProvinceInfo implements Serializable, IPickerViewItem {
    private String name;
    private List<City> city;

    @Override
    public String getPickerViewText() {
        return this.name;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class City implements Serializable {
        private String name;
        private List<String> area;
    }
}
