/*
 * Shows the statistics of a live session. allowData requests liveCount and keeps the reply's data
 * in map, and initView writes each value into a labelled text view. A network error or failed
 * reply shows the empty state, and the next button closes the page.
 */
package sollenor.com.activity.video;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tamic.novate.Throwable;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.shadow.ShadowTextView;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.callback.HttpState;
import sollenor.com.utils.UIHelper;

import java.util.Map;

public class LiveStaticActivity extends BaseCordinActivity {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_gift)
    TextView tvGift;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv_4;
    @BindView(R.id.tv_5)
    TextView tv_5;
    @BindView(R.id.tv_6)
    TextView tv_6;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.tv_next)
    ShadowTextView tvNext;
    @BindView(R.id.tv_price)
    TextView tv_price;
    /**
     * Data of a successful liveCount reply; it stays null until then.
     */
    private Map<String, Object> map;

    @Override
    public int setResLayout() {
        return R.layout.aty_live_static;
    }

    @Override
    public void allowData() {
        // The request takes no id or other parameter here.
        new Api(mContext).liveCount(new RxStringCallback() {
            @Override
            public void onNext(Object tag, String Json) {
                UIHelper.FormatHttp(Json, new HttpState() {
                    @Override
                    public void Fail(String msg) {
                        // A failed payload or a network error shows the empty state.
                        statusLayoutManager.showEmptyData();
                    }

                    @Override
                    public void Success(String msg, Map<String, Object> map) {
                        LiveStaticActivity.this.map = map;
                        statusLayoutManager.showContent();
                    }
                });
            }

            @Override
            public void onError(Object tag, Throwable e) {
                statusLayoutManager.showEmptyData();
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }
        });
    }

    @Override
    public void initView() {
        // Runs once the content is first shown, after a successful load has set map (null when
        // the reply carried no data). A missing key renders as the text "null".
        if (map == null) {
            return;
        }
        // Values are joined as text, so numbers print as the reply formats them. For example,
        // live_order 3 shows "本次直播获得订单: 3笔".
        tvTime.setText("" + map.get("live_time"));
        tvOrder.setText("本次直播获得订单: " + map.get("live_order") + "笔");
        tvGift.setText("本次直播收货礼物: " + map.get("live_gift") + "元");
        tv_price.setText("本次直播带货预估佣金: " + map.get("live_commission") + "元");
        // The six counters put the value on one line and its caption on the next. For example,
        // live_likes 12 gives "12" above "点赞次数".
        tv1.setText(map.get("live_likes") + "\n点赞次数");
        tv2.setText(map.get("live_follow") + "\n新增粉丝");
        tv3.setText(map.get("live_shares") + "\n分享次数");
        tv_4.setText(map.get("real_num") + "\n最高在线");
        tv_5.setText(map.get("click_goods") + "\n商品点击");
        tv_6.setText(map.get("live_goods") + "\n销售金额");
    }

    @Override
    public void initClick() {
        UIHelper.preventRepeatedClick(tvNext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next button only closes this page; it sends nothing.
                finish();
            }
        });
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }
}
