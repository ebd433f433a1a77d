/*
 * Form screen for adding a new delivery address or editing an existing one. allowData reads the
 * address passed as the "obj" extra and asks the server for picker options. initView reads that
 * address to choose the title and, in edit mode, fills the fields and both ids, so the prefill
 * depends on allowData having run first. The options response fills mTakeOutAddressUIBean and the
 * school label, which the site and building pickers need before they open. Submit checks the form
 * and sends it through getTakeAddressDoAdd. A successful save posts an "address" event and closes
 * the screen.
 */
package sollenor.com.second.takeout.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.domain.MessageEven;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.takeout.bean.TakeOutAddressBean;
import sollenor.com.second.takeout.bean.TakeOutAddressUIBean;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.StringUtils;
import sollenor.com.utils.UIHelper;

import org.greenrobot.eventbus.EventBus;

public class TakeOutAddAddressActivity extends BaseCordinActivity {
    @BindView(R.id.tv_school)
    TextView tv_school;
    @BindView(R.id.tv_site)
    TextView tv_site;
    @BindView(R.id.tv_building)
    TextView tv_building;
    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_address2)
    EditText et_address2;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.submit)
    Button submit;
    /**
     * Address being edited, taken from the "obj" extra. Null means add mode, and then null is sent
     * as the id on submit.
     */
    TakeOutAddressBean mTakeOutAddressBean;
    /**
     * Picker options from the getTakeAddressAdd response. Both pickers return without showing
     * anything until it arrives.
     */
    TakeOutAddressUIBean mTakeOutAddressUIBean;
    /**
     * Flag sent with submit. It starts true and is flipped by tapping img.
     */
    Boolean isSelected = true;
    /**
     * Set from the address being edited, then by the two pickers. Submit refuses to send while
     * either is still null.
     */
    Integer dormId, zpointId;

    /**
     * Shared by the four views registered in initClick and dispatched on view id.
     */
    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.submit:
                    String username = et_username.getText().toString();
                    String phone = et_phone.getText().toString();
                    String address = et_address2.getText().toString();
                    // Checks run in order, and the first empty field shows its message and stops
                    // without sending anything. Text is not trimmed, so a field holding only
                    // spaces passes.
                    if (StringUtils.isEmpty(username)) {
                        UIHelper.showMsg("\u8bf7\u8f93\u5165\u6536\u4ef6\u4eba\u59d3\u540d");
                        return;
                    }
                    if (StringUtils.isEmpty(phone)) {
                        UIHelper.showMsg("\u8bf7\u8f93\u5165\u6536\u4ef6\u4eba\u624b\u673a\u53f7\u7801");
                        return;
                    }
                    if (StringUtils.isEmpty(address)) {
                        UIHelper.showMsg("\u8bf7\u8f93\u5165\u8be6\u7ec6\u5730\u5740");
                        return;
                    }
                    // In add mode both ids stay null until each picker has been used once.
                    if (null == dormId || null == zpointId) {
                        UIHelper.showMsg("\u8bf7\u9009\u62e9\u7ad9\u70b9\u548c\u697c\u680b");
                        return;
                    }
                    // The same endpoint serves add and edit. The edited address's id, or null,
                    // tells them apart.
                    new Api(mContext).getTakeAddressDoAdd(username, phone, zpointId, dormId, address, isSelected, mTakeOutAddressBean == null ? null : mTakeOutAddressBean.getId(), callback);
                    break;
                case R.id.tv_building://楼栋楼层
                    showPickerView(false);
                    break;
                case R.id.tv_site://站点
                    showPickerView2(false);
                    break;
                case R.id.img:
                    // The image is chosen from the old value before the flip. For example, true
                    // shows check_no and the flag becomes false.
                    img.setImageResource(isSelected ? R.drawable.check_no : R.drawable.check_yes);
                    isSelected = !isSelected;
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Shared by both requests of this screen. Each response is routed by comparing its tag,
     * case-insensitively, with the matching Api URL field.
     */
    RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            BaseBean result = JsonUtil.toObject(response, BaseBean.class);
            if (tag.toString().equalsIgnoreCase(new Api(mContext).getTakeAddressAdd)) {
                // The data is cast to JSONObject and mapped onto the picker bean.
                mTakeOutAddressUIBean = ((JSONObject) result.getData()).toJavaObject(TakeOutAddressUIBean.class);
                tv_school.setText(mTakeOutAddressUIBean.getSchool_name());
            } else if (tag.toString().equalsIgnoreCase(new Api(mContext).getTakeAddressDoAdd)) {
                // On a failing status the screen stays open so the user can retry.
                if (!UIHelper.CheckStatus(result.getStatus()))
                    return;
                // TakeOutAddressListActivity listens for the "address" tag and reloads its list on
                // it.
                EventBus.getDefault().post(new MessageEven("address", null));
                finish();
            }
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // This handles failures of either request the same way: the loading indicator is
            // hidden and the error text is shown.
            UIHelper.hideLoading();
            UIHelper.showMsg(e + "");
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }

    };

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.new_takeout_address_add;
    }

    @Override
    public void allowData() {
        // The cast reads the same "obj" extra that the list screen attaches when a row's edit
        // button is tapped.
        mTakeOutAddressBean = (TakeOutAddressBean) getIntent().getSerializableExtra("obj");
        statusLayoutManager.showContent();
        // The response arrives in callback, which stores the picker options.
        new Api(mContext).getTakeAddressAdd(callback);
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        // The title is chosen by mode. Edit mode also copies the stored names and ids.
        if (null == mTakeOutAddressBean)
            setTitle("\u6dfb\u52a0\u6536\u8d27\u5730\u5740");
        else {
            setTitle("\u7f16\u8f91\u6536\u8d27\u5730\u5740");
            et_username.setText(mTakeOutAddressBean.getUsername());
            et_phone.setText(mTakeOutAddressBean.getPhone());
            et_address2.setText(mTakeOutAddressBean.getDetail());
            tv_site.setText(mTakeOutAddressBean.getZpoint_info().getName());
            tv_building.setText(mTakeOutAddressBean.getDorm_info().getName());
            // Copying the ids lets an unchanged edit pass the null-id check on submit without
            // reopening the pickers.
            zpointId = mTakeOutAddressBean.getZpoint_info().getId();
            dormId = mTakeOutAddressBean.getDorm_info().getId();
        }
    }

    @Override
    public void initClick() {

        tv_site.setOnClickListener(listener);
        tv_building.setOnClickListener(listener);
        img.setOnClickListener(listener);
        submit.setOnClickListener(listener);

    }

    /**
     * Single-level picker over the dorm list. options1 indexes getDorm() and sets both the label
     * and dormId. The dismiss value goes to isDialog, and the caller in this class passes false.
     */
    private void showPickerView(boolean dismiss) {// 弹出选择器
        if (mTakeOutAddressUIBean == null)
            return;
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public boolean onOptionsSelect(View v, int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                tv_building.setText(mTakeOutAddressUIBean.getDorm().get(options1).getName());
                dormId = mTakeOutAddressUIBean.getDorm().get(options1).getId();
                return false;
            }
        })
                .setTitleText("\u697c\u680b\u697c\u5c42")
                .setDividerColor(Color.BLACK)
                .isRestoreItem(true)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .isDialog(dismiss)
                .build();
        // The list given here is the one indexed in the select callback, so both must come from
        // the same getter.
        pvOptions.setPicker(mTakeOutAddressUIBean.getDorm());
        pvOptions.show();
    }

    /**
     * Same as showPickerView, but over the zpoint list, setting tv_site and zpointId.
     */
    private void showPickerView2(boolean dismiss) {// 弹出选择器
        if (mTakeOutAddressUIBean == null)
            return;
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public boolean onOptionsSelect(View v, int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                tv_site.setText(mTakeOutAddressUIBean.getZpoint().get(options1).getName());
                zpointId = mTakeOutAddressUIBean.getZpoint().get(options1).getId();
                return false;
            }
        })
                .setTitleText("\u7ad9\u70b9")
                .setDividerColor(Color.BLACK)
                .isRestoreItem(true)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .isDialog(dismiss)
                .build();
        pvOptions.setPicker(mTakeOutAddressUIBean.getZpoint());
        pvOptions.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
