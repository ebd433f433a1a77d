/*
 * A second order screen that uses the same layout as the first one. It reads the cart and shop id
 * from the intent, builds a comma-separated list of cart ids, and sends a confirm-order request.
 * Its callback parses each response into a BaseBean but reads data only when the tag matches
 * getTakeOutCartAdd. Failures hide loading and show the error text. The click listener has no
 * cases, so clicks do nothing.
 */
package sollenor.com.second.takeout.activity;

import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.tamic.novate.callback.RxStringCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.TabLayoutFragmentAdapter;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.takeout.bean.TakeOutCartBean;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import java.util.ArrayList;

public class TakeOutOrder2Activity extends BaseCordinActivity {
    @BindView(R.id.sw_rcy)
    protected SwipeRecyclerView sw_rcy;


    private TabLayoutFragmentAdapter adapter;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    private TakeOutCartBean mTakeOutCartBean;

    @Override
    public void allowData() {
        mTakeOutCartBean = (TakeOutCartBean) getIntent().getSerializableExtra("obj");
        // A missing "type2" extra gives shop id 0.
        Integer mShopId = getIntent().getIntExtra("type2", 0);

        String mCartIds="";
        // Cart ids 3 and 7 give "3,7,", with a comma after each id.
        for (TakeOutCartBean.CartInfo info : mTakeOutCartBean.getCartInfo()) {
            mCartIds =mCartIds + info.getId()+",";
        }


        statusLayoutManager.showContent();

        new Api(mContext).setTakeOutConfirmOrder(mShopId,mCartIds, callback);


    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("提交订单");
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.new_takeout_order1;
    }

    @Override
    public void initClick() {

    }

    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {

            }
        }
    };

    RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            BaseBean baseBean = JsonUtil.toObject(response, BaseBean.class);

            // The tag is matched, ignoring case, against the request-name field of a new Api
            // instance.
            if (tag.toString().equalsIgnoreCase(new Api(mContext).getTakeOutCartAdd)) {
                baseBean.getData();
            }

        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            UIHelper.hideLoading();
            UIHelper.showMsg("" + e);
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
