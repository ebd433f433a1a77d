/*
 * Screen that asks the server whether the user has an ID card on record. If one is on record, the
 * action button is shown as already done and is disabled. allowData sends the check and stores the
 * answer in isVertify. initView reads that flag to decide how the button looks, and initClick
 * makes the button open VertifyRealNameActivity. The loading view stays up until the request
 * either returns or fails.
 */
package sollenor.com.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.tamic.novate.callback.RxStringCallback;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.domain.RestFul;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import java.util.Map;

public class DidNotVertifyActivity extends BaseCordinActivity {

    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;

    /**
     * Written only by a SUCCESS response. Otherwise it keeps its default of false, because no
     * other path assigns it.
     */
    private boolean isVertify;


    @Override
    public void allowData() {
        statusLayoutManager.showLoading();
        new Api(mContext).checkvertify(new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                Logger.e(response);
                RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                // Only a SUCCESS status updates isVertify. Any other status leaves the flag as it
                // was, but the content is still shown below.
                if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                    Map _map = JsonUtil.toMap(restFul.getData());
                    if (_map != null) {
                        String idcard = (String) _map.get("idcard");
                        // An empty idcard and a missing idcard both count as not verified. For
                        // example, {"idcard":""} gives false and {"idcard":"123"} gives true.
                        if (TextUtils.isEmpty(idcard)) {
                            isVertify = false;
                        } else {
                            isVertify = true;
                        }
                    } else {
                        isVertify = false;
                    }
                }
                statusLayoutManager.showContent();
            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {
                // An error only logs and reveals the content, so isVertify is not touched.
                Logger.e(String.valueOf(e));
                statusLayoutManager.showContent();
            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

            }
        });
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("实名认证");
        // When the user is not verified, the layout stays as inflated: the button is enabled and
        // both hint texts are visible.
        if (isVertify) {
            tv_next.setText("您已实名");
            tv_next.setEnabled(false);
            tv1.setVisibility(View.INVISIBLE);
            tv2.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void initClick() {
        UIHelper.preventRepeatedClick(tv_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, VertifyRealNameActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_din_vertify;
    }
}
