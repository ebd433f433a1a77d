/*
 * allowData reads the address passed in and builds the three picker columns from province.json.
 * initView then fills the form; it needs address from allowData, so it relies on allowData running
 * first. Choosing in the picker writes province, city and district straight into address. On save,
 * name, phone, area and the detail line are checked in that order, and the first empty one stops
 * the save with a message. The request sends the address id, 0 for a new one.
 */
package sollenor.com.activity.user;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.domain.MessageEven;
import sollenor.com.domain.ProvinceInfo;
import sollenor.com.domain.RestFul;
import sollenor.com.second.user.bean.AddressBean;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.ResourceUtils;
import sollenor.com.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Adds a shop delivery address, or edits the AddressBean passed under "obj". On a saved reply the
 * "address" event makes UserAddressListActivity reload, and the page closes.
 */
public class AddAddresssActivity extends BaseCordinActivity {
    /**
     * Looked up by id in initView; null before it runs.
     */
    EditText ed_name;
    EditText ed_phone;
    TextView tv_area;
    EditText ed_address;
    CheckBox cb_default;
    TextView tv_save;

    /**
     * The address being edited, or a new one with id 0. Its province, city and district are set by
     * the picker.
     */
    private AddressBean address;

    /**
     * Picker columns from province.json, index-aligned as in OrderEditAddressActivity.
     */
    private List<ProvinceInfo> options1Items = new ArrayList<>();
    /**
     * Per province, its city names: options2Items.get(2).get(1) is the second city of the third
     * province.
     */
    private List<List<String>> options2Items = new ArrayList<>();
    /**
     * Per province and city, its district names, one level deeper than options2Items with the same
     * first two indexes.
     */
    private List<List<List<String>>> options3Items = new ArrayList<>();

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_add_address;
    }

    @Override
    public void allowData() {
        // Null when the page is opened to add an address.
        address = (AddressBean) getIntent().getSerializableExtra("obj");
        // The first column: one ProvinceInfo per province in file order.
        options1Items = JsonUtil.toList(ResourceUtils.getOriginalFundData(mContext, "province.json"), ProvinceInfo.class);
        // Builds columns two and three from the same list, so all three share their index order.
        loadData(options1Items);
        statusLayoutManager.showContent();
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        ed_name = findViewById(R.id.ed_name);
        ed_phone = findViewById(R.id.ed_phone);
        tv_area = findViewById(R.id.tv_area);
        ed_address = findViewById(R.id.ed_address);
        cb_default = findViewById(R.id.cb_default);
        tv_save = findViewById(R.id.tv_save);
        // A new bean with no province makes the area check fail until the picker has been used.
        if (address == null) {
            setTitle("新增收货地址");
            address = new AddressBean();
        } else {
            setTitle("编辑收货地址");
            ed_name.setText(address.getRealname());
            ed_phone.setText(address.getMobile());
            // Parts are joined with no separator, the same as after a pick.
            tv_area.setText(address.getProvince() + address.getCity() + address.getDistrict());
            ed_address.setText(address.getAddress_info());
            // is_default is 1 for the default address, any other value leaves the box unchecked.
            cb_default.setChecked(address.getIs_default() == 1);
        }
    }

    @Override
    public void initClick() {
        UIHelper.preventRepeatedClick(tv_area, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard first so it does not cover the picker.
                hideInput(v);
                showPickerView();
            }
        });
        UIHelper.preventRepeatedClick(tv_save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = ed_name.getText().toString().trim();
                String phone = ed_phone.getText().toString().trim();
                String info = ed_address.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    UIHelper.showMsg("请输入收货人姓名");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    UIHelper.showMsg("请输入收货人电话");
                    return;
                }
                // The picker sets province, city and district together, so checking province alone
                // is enough. TextUtils.isEmpty treats null and "" alike.
                if (TextUtils.isEmpty(address.getProvince())) {
                    UIHelper.showMsg("请选择所在地区");
                    return;
                }
                if (TextUtils.isEmpty(info)) {
                    UIHelper.showMsg("请输入详细地址");
                    return;
                }
                // Arguments go as city, district, province, detail, phone, name, id, then 1 or 0
                // for the default box.
                new Api(mContext).addressSave(address.getCity(), address.getDistrict(), address.getProvince(), info,
                        phone, name, address.getId(), cb_default.isChecked() ? 1 : 0, new RxStringCallback() {
                            @Override
                            public void onNext(Object tag, String response) {
                                // The server's message is shown whether or not the save succeeded.
                                RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                                UIHelper.showMsg(restFul.getMsg());
                                // Only a success status posts the event and closes; otherwise the
                                // form stays filled for another try.
                                if (UIHelper.CheckStatus(restFul.getStatus())) {
                                    EventBus.getDefault().post(new MessageEven("address", null));
                                    finish();
                                }
                            }

                            @Override
                            public void onError(Object tag, com.tamic.novate.Throwable e) {
                                // A network failure only shows a message; nothing is posted and
                                // the page stays open.
                                UIHelper.showMsg("保存失败，请稍后重试");
                            }

                            @Override
                            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                            }
                        });
            }
        });
    }

    /**
     * 整理省、市、区三级数据; a city with no districts gets one empty entry.
     */
    private void loadData(List<ProvinceInfo> provinces) {
        // Appends one entry to each of the two lower columns per province, keeping indexes aligned
        // with options1Items.
        for (ProvinceInfo province : provinces) {
            List<String> cities = new ArrayList<>();
            List<List<String>> areas = new ArrayList<>();
            for (ProvinceInfo.City city : province.getCity()) {
                cities.add(city.getName());
                List<String> area = new ArrayList<>();
                // The placeholder keeps get(options3) in range for such a city: index 0 returns
                // "", so district becomes empty and the area text shows province and city only.
                if (city.getArea() == null || city.getArea().size() == 0) {
                    area.add("");
                } else {
                    area.addAll(city.getArea());
                }
                areas.add(area);
            }
            options2Items.add(cities);
            options3Items.add(areas);
        }
    }

    private void showPickerView() {
        OptionsPickerView pickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public boolean onOptionsSelect(View v, int options1, int option2, int options3) {
                // The three indexes come from the same picker and index the three aligned lists.
                address.setProvince(options1Items.get(options1).getPickerViewText());
                address.setCity(options2Items.get(options1).get(option2));
                address.setDistrict(options3Items.get(options1).get(option2).get(options3));
                tv_area.setText(address.getProvince() + address.getCity() + address.getDistrict());
                return false;
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .isRestoreItem(true)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // The picker is built again on each tap, from the same three lists.
        pickerView.setPicker(options1Items, options2Items, options3Items);
        pickerView.show();
    }
}
