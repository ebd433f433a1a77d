/*
 * Shows a store account's pending, balance and total money, with links to a detail list and a
 * withdrawal screen. allowData requests the same storeCenter data the merchant center uses and
 * keeps it in map. initView and the withdrawal click read from map, so they depend on that
 * response having succeeded. A failed response, a network error and a cancel all show the error
 * state.
 */
package sollenor.com.store;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tamic.novate.callback.RxStringCallback;

import sollenor.com.R;
import sollenor.com.activity.Integral.IntegralTXActivity;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.callback.HttpState;
import sollenor.com.utils.UIHelper;

import java.util.Map;

public class StoreCountInfoActivity extends BaseCordinActivity {
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_fo)
    TextView tvFo;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_1)
    TextView tv1;
    /**
     * Data map of the last successful storeCenter response; it is null until that response
     * arrives.
     */
    private Map<String, Object> map;

    @Override
    public void allowData() {
        statusLayoutManager.showLoading();
        new Api(mContext).storeCenter(new RxStringCallback() {
            @Override
            public void onNext(Object o, String s) {
                UIHelper.FormatHttp(s, new HttpState() {
                    @Override
                    public void Success(String msg, Map<String, Object> map) {
                        // The outer field is named explicitly because the Success parameter called
                        // map hides it.
                        StoreCountInfoActivity.this.map = map;
                        statusLayoutManager.showContent();
                    }

                    @Override
                    public void Fail(String msg) {
                        // A failed response shows the error state, as do a network error and a
                        // cancel.
                        statusLayoutManager.showError();

                    }
                });

            }

            @Override
            public void onError(Object o, com.tamic.novate.Throwable e) {
                statusLayoutManager.showError();
            }

            @Override
            public void onCancel(Object o, com.tamic.novate.Throwable e) {
                statusLayoutManager.showError();
            }
        });
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("账户提现");
        // Values are shown through string concatenation, so a number such as 12.5 shows as "12.5"
        // and a missing key shows as "null".
        tv1.setText("" + map.get("pending_money"));
        tv2.setText("" + map.get("balance_money"));
        tvPrice.setText("" + map.get("total_money"));
    }

    @Override
    public void initClick() {
        // Both links go through preventRepeatedClick; the detail list is opened with no extras.
        UIHelper.preventRepeatedClick(tvDetail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, StoreExChangeDetailActivity.class));
            }
        });
        UIHelper.preventRepeatedClick(tvFo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The withdrawal screen gets the balance as the string extra "number" and the int
                // 1 as "obj".
                startActivity(new Intent(mContext, IntegralTXActivity.class).
                        putExtra("number", "" + map.get("balance_money")).putExtra("obj", 1));
            }
        });
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_store_count_info;
    }
}
