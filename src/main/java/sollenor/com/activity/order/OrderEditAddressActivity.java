/*
 * Lets the user change an order's receiver name, phone and address, then sends the change to the
 * server. allowData loads a bundled province list into three parallel picker lists and requests
 * the order detail; the success callback stores the detail map. initView then fills the form from
 * that map through initAddress, so it depends on the map being set first. The region part of the
 * address lives in addressBeanDetail, which starts from the stored address and is replaced by
 * picker choices, while the street detail is read from the text field at submit. A successful save
 * posts an "order" event and closes the screen.
 */
package sollenor.com.activity.order;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;
import com.xuexiang.xui.widget.shadow.ShadowTextView;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.callback.HttpState;
import sollenor.com.domain.MessageEven;
import sollenor.com.domain.ProvinceInfo;
import sollenor.com.second.user.bean.AddressBean;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.ResourceUtils;
import sollenor.com.utils.UIHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能: 修改地址
 **/
public class OrderEditAddressActivity extends BaseCordinActivity {
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ed_address)
    EditText edAddress;
    @BindView(R.id.tv_next)
    ShadowTextView tvNext;
    @BindView(R.id.img_location)
    ImageView img_location;
    private String id;//订单id
    /**
     * Order detail returned by storeorderDetail; initAddress reads real_name, user_phone and
     * user_address from it.
     */
    private Map<String, Object> map;
    /**
     * Holds province, city and district, set first by initAddress and then by each picker choice;
     * it is passed whole to changeAddress on submit.
     */
    private AddressBean addressBeanDetail;//收货地址

    /**
     * Picker columns kept in parallel: options2Items.get(p) holds the city names of province p,
     * and options3Items.get(p).get(c) holds the district names of city c in that province, so all
     * three share province and city indices.
     */
    private List<ProvinceInfo> options1Items = new ArrayList<>();
    private List<List<String>> options2Items = new ArrayList<>();
    private List<List<List<String>>> options3Items = new ArrayList<>();

    @Override
    public int setResLayout() {
        return R.layout.aty_order_edit_address;
    }

    @Override
    public void allowData() {
        id = getIntent().getStringExtra("id");
        statusLayoutManager.showLoading();
        // Parses the bundled province.json into ProvinceInfo objects before the detail request, so
        // the picker data does not depend on the network call.
        options1Items = JsonUtil.toList(ResourceUtils.getOriginalFundData(mContext, "province.json"), ProvinceInfo.class);
        loadData(options1Items);

        // Order detail request: a server-side failure shows the empty state, a transport error
        // shows the error state, and only success stores the map and shows the content.
        new Api(mContext).storeorderDetail(id, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                UIHelper.FormatHttp(response, new HttpState() {
                    @Override
                    public void Fail(String msg) {
                        statusLayoutManager.showEmptyData();
                    }

                    @Override
                    public void Success(String msg, Map<String, Object> map) {
                        OrderEditAddressActivity.this.map = map;
                        statusLayoutManager.showContent();
                    }
                });
            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {
                statusLayoutManager.showError();
            }

            @Override
            public void onCancel(Object o, com.tamic.novate.Throwable e) {

            }
        });
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("修改订单信息");
        // initAddress reads the map, which must already hold the order detail when this runs.
        initAddress();
    }

    @Override
    public void initClick() {
        UIHelper.preventRepeatedClick(img_location, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false is passed on to the picker builder's isDialog.
                showPickerView(false);
            }
        });
        UIHelper.preventRepeatedClick(tvNext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = edName.getText().toString().trim();
                String phone = edPhone.getText().toString().trim();
                String address = edAddress.getText().toString().trim();
                // Checks run in the order name, phone, detail; the first empty one shows its
                // prompt and stops the submit.
                if (TextUtils.isEmpty(name)) {
                    UIHelper.showMsg("请输入收货人姓名");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    UIHelper.showMsg("请输入收货人电话");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    UIHelper.showMsg("请输入收货人详细地址");
                    return;
                }
                // The region travels in addressBeanDetail, while the detail, name and phone are
                // the trimmed field texts, so edits typed into the detail field are passed
                // separately from the bean.
                new Api(mContext).changeAddress(id, addressBeanDetail, address, name, phone, new RxStringCallback() {
                    @Override
                    public void onNext(Object tag, String response) {
                        UIHelper.FormatHttp(response, new HttpState() {
                            @Override
                            public void Fail(String msg) {
                                UIHelper.showMsg(msg);
                            }

                            @Override
                            public void Success(String msg, Map<String, Object> map) {
                                UIHelper.showMsg(msg);
                                // Sends an "order" message on the default EventBus for any
                                // subscribers, then closes this screen.
                                EventBus.getDefault().post(new MessageEven("order", null));
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onError(Object tag, com.tamic.novate.Throwable e) {
                        UIHelper.showMsg("网络异常，请稍后重试");
                    }

                    @Override
                    public void onCancel(Object o, com.tamic.novate.Throwable e) {

                    }
                });
            }
        });
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    /**
     * Splits user_address on single spaces: the first three tokens become province, city and
     * district and are joined with no separator for tvAddress, and the remaining tokens are
     * rejoined with spaces as the detail. For "A B C D E" that gives tvAddress "ABC" and detail "D
     * E"; with three or fewer tokens the detail field is left unchanged. A missing key becomes the
     * text "null" through string concatenation.
     */
    private void initAddress() {
        edName.setText(map.get("real_name") + "");
        edPhone.setText(map.get("user_phone") + "");
        String addrss = map.get("user_address") + "";
        String[] split = addrss.split(" ");
        String value = "";
        addressBeanDetail = new AddressBean();
        for (int i = 0, cout = split.length; i < cout; i++) {
            if (i == 0) {
                value = value + split[i];
                addressBeanDetail.setProvince(split[i]);
            } else if (i == 1) {
                value = value + split[i];
                addressBeanDetail.setCity(split[i]);
            } else if (i == 2) {
                value = value + split[i];
                addressBeanDetail.setDistrict(split[i]);
            } else {
                // Rejoins every remaining token so a detail that contained spaces keeps them;
                // break ends the loop because nothing is left to assign.
                String detail = TextUtils.join(" ", Arrays.copyOfRange(split, i, cout));
                edAddress.setText(detail);
                addressBeanDetail.setAddress_info(detail);
                break;
            }
        }
        tvAddress.setText(value);
    }


    /**
     * 整理省、市、区三级数据
     */
    private void loadData(List<ProvinceInfo> provinceBeens) {
        // Appends one city list and one district list per province, in province order, so picker
        // indices map straight back to names. Nothing is cleared first, so repeated calls would
        // append duplicate entries.
        options1Items = provinceBeens;
        for (ProvinceInfo provinceBean : provinceBeens) {
            List<String> cities = new ArrayList<>();
            List<List<String>> areas = new ArrayList<>();
            for (ProvinceInfo.City cityBean : provinceBean.getCity()) {
                cities.add(cityBean.getName());
                List<String> area = new ArrayList<>();
                // A city with no districts gets one empty string, so the third column still has an
                // item at every city index.
                if (cityBean.getArea() == null || cityBean.getArea().size() == 0) {
                    area.add("");
                } else {
                    area.addAll(cityBean.getArea());
                }
                areas.add(area);
            }
            options2Items.add(cities);
            options3Items.add(areas);
        }
    }

    /**
     * 弹出选择器
     */
    private void showPickerView(boolean showAnim) {
        // Starting selection from getDefaultCity; any level it cannot find stays at index 0.
        int[] location = getDefaultCity();
        OptionsPickerView pickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public boolean onOptionsSelect(View v, int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String str = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(option2)
                        + options3Items.get(options1).get(option2).get(options3);
                // Shows the three names joined with no separator, the same format initAddress
                // builds, and updates only the region parts of addressBeanDetail; the detail field
                // is untouched.
                tvAddress.setText(str);
                addressBeanDetail.setProvince(options1Items.get(options1).getPickerViewText());
                addressBeanDetail.setCity(options2Items.get(options1).get(option2));
                addressBeanDetail.setDistrict(options3Items.get(options1).get(option2).get(options3));
                return false;
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .isRestoreItem(true)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .isDialog(showAnim)
                .setSelectOptions(location[0], location[1], location[2])
                .build();


        // The three lists must stay index-aligned as loadData built them, or the picker pairs
        // names from different provinces or cities.
        pickerView.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pickerView.show();
    }

    /**
     * 设置选中城市
     */
    private int[] getDefaultCity() {
        // Looks up the hard-coded default region by name, searching each level only inside the
        // match above it. An unmatched level keeps the array's default 0, and so do the levels
        // below it.
        int[] location = new int[3];
        for (int i = 0, size = options1Items.size(); i < size; i++) {
            ProvinceInfo provinceBean = options1Items.get(i);
            if ("江苏省".equals(provinceBean.getName())) {
                location[0] = i;
                List<ProvinceInfo.City> cityList = provinceBean.getCity();
                for (int j = 0, size1 = cityList.size(); j < size1; j++) {
                    ProvinceInfo.City cityBean = cityList.get(j);
                    if ("南京市".equals(cityBean.getName())) {
                        location[1] = j;

                        List<String> areas = cityBean.getArea();
                        for (int k = 0, size2 = areas.size(); k < size2; k++) {
                            if ("雨花台区".equals(areas.get(k))) {
                                location[2] = k;
                                break;
                            }
                        }
                        break;
                    }
                }
                break;
            }
        }
        return location;
    }
}
