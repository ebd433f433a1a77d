/*
 * Loads a shop's account figures by the shop id from the "type2" extra, which defaults to 0, and
 * shows total, balance and pending amounts. The reply fills mTakeOutShopAccountBean, which the
 * withdraw button needs. Tapping the icon opens the account detail for the same shop, and tapping
 * withdraw passes the loaded balance on.
 */
package sollenor.com.second.takeout.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.tamic.novate.callback.RxStringCallback;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.takeout.bean.TakeOutShopAccountBean;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import java.util.List;

/**
 * 我的账户
 */

public class TakeOutStoreAccountActivity extends BaseCordinActivity {

    /**
     * Stays null until a successful reply arrives.
     */
    TakeOutShopAccountBean mTakeOutShopAccountBean;
    @BindView(R.id.iv_1)
    protected ImageView iv_1;
    @BindView(R.id.tv_num)
    protected TextView tv_num;
    @BindView(R.id.tv_money1)
    protected TextView tv_money1;
    @BindView(R.id.tv_money2)
    protected TextView tv_money2;
    @BindView(R.id.tv_getfree)
    protected TextView tv_getfree;

    Integer mShopId;

    protected void takePhoto(int i, List<LocalMedia> localMedias) {

    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.new_takeout_store_account;
    }

    @Override
    public void allowData() {
        statusLayoutManager.showContent();
        mShopId = getIntent().getIntExtra("type2", 0);
        // The reply arrives in callback, which fills the three amounts.
        new Api(mContext).getBalanceInfo(mShopId, callback);
    }

    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_1:
                    //账户明细
                    startActivity(new Intent(mContext, TakeOutStoreAccountDetailActivity.class)
                            .putExtra("type2", mShopId));
                    break;
                case R.id.tv_getfree:
                    //提现
                    if (mTakeOutShopAccountBean != null) {
                        startActivity(new Intent(mContext, TakeOutWithDrawActivity.class)
                                .putExtra("type", "1")
                                .putExtra("number", mTakeOutShopAccountBean.getBalance_money()));
                    }
                    break;
            }
        }
    };

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("我的账户");

        iv_1.setOnClickListener(listener);
        tv_getfree.setOnClickListener(listener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initClick() {

    }

    RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String s) {
            BaseBean baseBean = JsonUtil.toObject(s, BaseBean.class);
            // A reply with a failed status changes nothing, so the bean stays as it was.
            if (!UIHelper.CheckStatus(baseBean.getStatus())) {
                return;
            }
            mTakeOutShopAccountBean =
                    ((JSONObject) baseBean.getData()).toJavaObject(TakeOutShopAccountBean.class);
            // String concatenation turns each amount into text, so setText takes the text overload
            // and does not read a number as a resource id.
            tv_num.setText(mTakeOutShopAccountBean.getAll_money() + "");
            tv_money1.setText(mTakeOutShopAccountBean.getBalance_money() + "");
            tv_money2.setText(mTakeOutShopAccountBean.getPending_money() + "");

        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // Shows the error text only. The amounts stay as they were.
            UIHelper.showMsg(e + "");
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };
}
