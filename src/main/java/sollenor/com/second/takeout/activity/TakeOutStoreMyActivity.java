/*
 * Shows the signed-in merchant's shop summary and routes to its edit, account and order screens.
 * allowData fetches the shop centre data; the shared callback stores it as mTakeOutMyShopBean and
 * fills the name, phone, avatar, status label and today's order totals. Every click action waits
 * until that bean is loaded, then passes the shop's id as the "type2" extra or opens a status
 * picker built from the bean's status list. Choosing a status sets the label at once and sends a
 * status request; success re-fetches the shop centre, and failure puts back the last loaded status
 * text.
 */
package sollenor.com.second.takeout.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.takeout.bean.TakeOutMyShopBean;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.StringUtils;
import sollenor.com.utils.UIHelper;

import java.util.List;

public class TakeOutStoreMyActivity extends BaseCordinActivity {
    @BindView(R.id.ll_config)
    protected LinearLayout ll_config;
    @BindView(R.id.ll_order)
    protected LinearLayout ll_order;
    @BindView(R.id.ll_count)
    protected LinearLayout ll_count;
    @BindView(R.id.tv_state)
    protected TextView tv_state;
    @BindView(R.id.imageView10)
    protected ImageView iv_head;
    @BindView(R.id.textView17)
    protected TextView tv_name;
    @BindView(R.id.tv_phone)
    protected TextView tv_phone;
    @BindView(R.id.tv_money1)
    protected TextView tv_money1;
    @BindView(R.id.tv_money2)
    protected TextView tv_money2;
    /**
     * Null until the first shop-centre response; every click branch checks it so nothing runs
     * before data has loaded.
     */
    TakeOutMyShopBean mTakeOutMyShopBean;

    @Override
    public void allowData() {
        statusLayoutManager.showContent();
        new Api(mContext).getShopCenter(callback);
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("我的店铺");
        ll_order.setOnClickListener(listener);
        ll_config.setOnClickListener(listener);
        ll_count.setOnClickListener(listener);


    }

    @Override
    public void initClick() {
        // Tapping the status label opens the picker, but only once the shop data is present.
        tv_state.setOnClickListener(listener);
    }

    public View.OnClickListener listener = v -> {
        switch (v.getId()) {
            case R.id.ll_config:
                if (mTakeOutMyShopBean != null) {
                    // The shop id goes under "type2", which TakeOutStoreEditActivity reads with a
                    // default of 0 to request that shop's config.
                    startActivity(new Intent(mContext, TakeOutStoreEditActivity.class).putExtra("type2", mTakeOutMyShopBean.getShopInfo().getId()));
                }
                break;
            case R.id.ll_count:
                if (mTakeOutMyShopBean != null) {
                    startActivity(new Intent(mContext, TakeOutStoreAccountActivity.class).putExtra("type2", mTakeOutMyShopBean.getShopInfo().getId()));
                }
                break;
            case R.id.ll_order:
                if (mTakeOutMyShopBean != null) {
                    startActivity(new Intent(mContext, TakeOutStoreOrderActivity.class).putExtra("type2", mTakeOutMyShopBean.getShopInfo().getId()));
                }
                break;
            case R.id.tv_state:
                if (mTakeOutMyShopBean != null) {
                    showPickerView(false);
                }
                break;
        }
    };

    RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            // All responses share this callback; the tag identifies which request finished.
            BaseBean mData = JsonUtil.toObject(response, BaseBean.class);
            if (tag.toString().equalsIgnoreCase(new Api(mContext).getShopCenter)) {
                // The data field is cast to a fastjson JSONObject, so a non-object payload throws
                // a ClassCastException here.
                mTakeOutMyShopBean = ((JSONObject) mData.getData()).toJavaObject(TakeOutMyShopBean.class);
                tv_state.setText(mTakeOutMyShopBean.getStatus_text());
                tv_name.setText(mTakeOutMyShopBean.getShopInfo().getName());
                tv_phone.setText(mTakeOutMyShopBean.getShopInfo().getPhone());
                GlideUtils.into(mContext, mTakeOutMyShopBean.getShopInfo().getAvatar(), iv_head, R.drawable.ic_default_white);

                // Empty or missing totals show "0"; for example a null today_order_money displays
                // "0" rather than a blank label.
                if (!StringUtils.isEmpty(mTakeOutMyShopBean.getToday_order_money()))
                    tv_money1.setText(mTakeOutMyShopBean.getToday_order_money());
                else tv_money1.setText("0");
                if (!StringUtils.isEmpty(mTakeOutMyShopBean.getToday_order_nums()))
                    tv_money2.setText(mTakeOutMyShopBean.getToday_order_nums());
                else tv_money2.setText("0");

            } else if (tag.toString().equalsIgnoreCase(new Api(mContext).takeOutSetStatus)) {
                // After a status change the server message is shown and the shop centre is fetched
                // again, so the label ends with the server's status_text rather than the
                // optimistic one.
                UIHelper.showMsg(mData.getMsg());
                new Api(mContext).getShopCenter(callback);
            }
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            UIHelper.showMsg(e + "");
            // String.valueOf copes with a null tag. Only a failed status request with loaded data
            // reverts the label to the last loaded status text, undoing the optimistic update from
            // the picker.
            if (new Api(mContext).takeOutSetStatus.equalsIgnoreCase(String.valueOf(tag)) && mTakeOutMyShopBean != null) {
                tv_state.setText(mTakeOutMyShopBean.getStatus_text());
            }
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };


    /**
     * 显示选择器
     *
     * @param isDialog 是否是对话框模式
     */
    private void showPickerView(final boolean isDialog) {

        // A new picker is built on each tap; setSelectOptions(0, 0) makes it open on the first
        // status entry rather than the current one.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public boolean onOptionsSelect(View v, int options1, int options2, int options3) {
                // options1 indexes getAll_status(). The label is updated before the request is
                // sent, and is refreshed from the server once the request completes or fails.
                tv_state.setText(mTakeOutMyShopBean.getAll_status().get(options1).getName());
                new Api(mContext).takeOutSetStatus(mTakeOutMyShopBean.getAll_status().get(options1).getStatus(), callback);
                return false;
            }
        }).setTitleText("商家状态选择")
                .setDividerColor(Color.BLACK)
                .isRestoreItem(true)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .isDialog(isDialog)
                .setSelectOptions(0, 0)
                .build();
        // The picker's rows come straight from the bean's status list, the same list the selection
        // index is read from.
        pvOptions.setPicker(mTakeOutMyShopBean.getAll_status());
        pvOptions.show();
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.new_takeout_my_store;
    }

    protected void takePhoto(int requestCode, List<LocalMedia> list) {


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
