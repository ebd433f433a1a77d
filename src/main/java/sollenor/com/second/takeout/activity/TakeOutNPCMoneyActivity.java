/*
 * Shows the courier's commission summary. allowData requests balance info, and the callback turns
 * the response data into a TakeOutNPCMoneyBean, caches it and writes six figures into text views.
 * The withdraw button depends on that cached bean and does nothing until a response has arrived.
 * It opens the withdraw screen with the cached balance. The two icons open the withdrawal history
 * and commission detail screens, with no data passed.
 */
package sollenor.com.second.takeout.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.tamic.novate.callback.RxStringCallback;

import sollenor.com.R;
import sollenor.com.adapter.TabLayoutFragmentAdapter;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.takeout.bean.TakeOutNPCMoneyBean;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import java.util.ArrayList;

/**
 * 我的佣金
 */
public class TakeOutNPCMoneyActivity extends BaseCordinActivity {


    private TabLayoutFragmentAdapter adapter;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_money1)
    TextView tv_money1;
    @BindView(R.id.tv_money2)
    TextView tv_money2;
    @BindView(R.id.tv_money3)
    TextView tv_money3;
    @BindView(R.id.tv_money4)
    TextView tv_money4;
    @BindView(R.id.tv_money5)
    TextView tv_money5;
    @BindView(R.id.tv_getfree)
    TextView tv_getfree;
    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.iv_2)
    ImageView iv_2;

    /**
     * Stays null until the first successful balance response. The withdraw click checks it before
     * reading the balance.
     */
    private TakeOutNPCMoneyBean mTakeOutNPCMoneyBean;
    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.new_takeout_npc_money;
    }

    @Override
    public void allowData() {
        statusLayoutManager.showContent();
        // The content view is shown before the request is sent, so the figures keep their layout
        // defaults until the callback fills them.
        new Api(mContext)
                .takeOutBalacnceInfo(callback);
    }
    RxStringCallback callback =  new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            BaseBean baseBean = JsonUtil.toObject(response, BaseBean.class);
            if (UIHelper.CheckStatus(baseBean.getStatus())) {
                // The data part of the response is cast to a fastjson JSONObject and mapped onto
                // TakeOutNPCMoneyBean.
                mTakeOutNPCMoneyBean = ((JSONObject) baseBean.getData()).toJavaObject(TakeOutNPCMoneyBean.class);
                // Appending "" turns each value into a String, so setText takes the text overload
                // and never the int resource-id overload.
                tv_num.setText(mTakeOutNPCMoneyBean.getBalance_money()+"");
                tv_money1.setText(mTakeOutNPCMoneyBean.getPending_money()+"");
                // tv_money2 shows the order count, not an amount, and tv_money5 below likewise
                // shows today's order count.
                tv_money2.setText(mTakeOutNPCMoneyBean.getOrder_count()+"");
                tv_money3.setText(mTakeOutNPCMoneyBean.getAll_money()+"");
                tv_money4.setText(mTakeOutNPCMoneyBean.getToday_order_money()+"");
                tv_money5.setText(mTakeOutNPCMoneyBean.getToday_order_count()+"");

            }

        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {

        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("我的佣金");
        tv_getfree.setOnClickListener(mListener);
        iv_1.setOnClickListener(mListener);
        iv_2.setOnClickListener(mListener);
    }

    View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case  R.id.tv_getfree:
                    // A tap before any successful response returns here, so the withdraw screen
                    // never opens with no balance.
                    if(mTakeOutNPCMoneyBean==null){
                        return;
                    }
                    // The withdraw screen gets "type" set to "2" and "number" set to the current
                    // cached balance.
                    startActivity(new Intent(mContext,TakeOutWithDrawActivity.class)
                    .putExtra("type","2")
                    .putExtra("number",mTakeOutNPCMoneyBean.getBalance_money()));
                    break;
                case  R.id.iv_1:
                    startActivity(new Intent(mContext,TakeOutWithDrawHistoryActivity.class));
                    break;
                case  R.id.iv_2:
                    startActivity(new Intent(mContext,TakeOutNPCMoneyDetailActivity.class));
                    break;
            }
        }
    };

    @Override
    public void initClick() {
        // These are the same listener and views already set in initView. setOnClickListener
        // replaces the earlier registration, so a click is still handled once.
        iv_1.setOnClickListener(mListener);
        iv_2.setOnClickListener(mListener);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
