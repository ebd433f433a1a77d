/*
 * Shows store statistics for a chosen time range as cards in a FlexboxLayout. initView requests
 * range 0 and each spinner selection requests its own position as the range type. Every request
 * takes a fresh statSeq value, and its callbacks return early unless that value is still the
 * latest. This keeps a slow response for an earlier range from overwriting a later one. A success
 * stores the payload in map and rebuilds the cards through initFlex.
 */
package sollenor.com.activity.store;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.tamic.novate.Throwable;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.callback.HttpState;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.MindReletiveLayout;

import java.util.Map;

public class StoreAnalisyActivity extends BaseCordinActivity {

    @BindView(R.id.spinner)
    MaterialSpinner spinner;
    @BindView(R.id.flex)
    FlexboxLayout flex;
    /**
     * Latest successful statistics payload, read by initFlex. It is null until the first success.
     */
    private Map<String, Object> map;
    // Sequence of the latest statistics request; responses from older requests are ignored.
    private int statSeq;

    @Override
    public void allowData() {
        statusLayoutManager.showContent();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("数据分析");
        // Item order must match the type codes in the comment inside onItemSelected, because the
        // item position is sent as the type.
        spinner.setItems("全部", "今天", "昨天", "最近7天", "最近30天");
        // Pre-increment so this request's number equals statSeq at the moment it is sent.
        final int seq = ++statSeq;
        new Api(mContext).stat(0, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                UIHelper.FormatHttp(response, new HttpState() {
                    @Override
                    public void Success(String msg, Map<String, Object> map) {
                        if (seq != statSeq) return;
                        StoreAnalisyActivity.this.map = map;
                        // Old cards are removed before rebuilding. Otherwise each response would
                        // add five more cards next to the previous range's.
                        flex.removeAllViews();
                        initFlex();
                    }

                    @Override
                    public void Fail(String msg) {
                        if (seq != statSeq) return;
                        // A failed initial load leaves the card area as it is, whereas a failed
                        // spinner load clears it.
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onError(Object tag, Throwable e) {
                if (seq != statSeq) return;
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void initFlex() {

        // Only the turnover is parsed as a number for formatting. The other four values are shown
        // as their plain string form.
        double order_money = Double.valueOf(map.get("order_money") + "");
        flex.addView(flexChild("成交额 (元)", "¥" + UIHelper.ParseDouble(order_money)));
        flex.addView(flexChild("店铺访客 (人)", map.get("visit_num") + ""));
        flex.addView(flexChild("店铺收藏量 (次)", map.get("collect_num") + ""));
        flex.addView(flexChild("订单数 (笔)", map.get("order_num") + ""));
        flex.addView(flexChild("购物车商品(件)", map.get("cart_num") + ""));
    }

    /**
     * Inflated without a parent, so the FlexboxLayout gives the card default layout params when it
     * is added.
     */
    private View flexChild(String name, String num) {
        @SuppressLint("InflateParams")
        View child = LayoutInflater.from(mContext).inflate(R.layout.item_flex_fx, null);
        MindReletiveLayout rl_main = child.findViewById(R.id.rl_main);
        TextView tv_name = child.findViewById(R.id.tv_name);
        TextView tv_num = child.findViewById(R.id.tv_num);
        // Corner and shadow sizes are given as 5dp converted to pixels for the current screen
        // density.
        rl_main.setRadiusAndShadow(DensityUtils.dp2px(5), DensityUtils.dp2px(5), 0.8f);


        tv_name.setText(name);
        tv_num.setText(num);
        return child;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initClick() {
        spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                /**
                 * 类型 0，全部，1，今天，2，昨天，3，最近7天，4，最近30天*/
                final int seq = ++statSeq;
                // position is passed unchanged as the range type, so spinner index 2 requests
                // yesterday's figures.
                new Api(mContext).stat(position, new RxStringCallback() {
                    @Override
                    public void onNext(Object tag, String response) {
                        UIHelper.FormatHttp(response, new HttpState() {
                            @Override
                            public void Success(String msg, Map<String, Object> map) {
                                if (seq != statSeq) return;
                                StoreAnalisyActivity.this.map = map;
                                flex.removeAllViews();
                                initFlex();
                            }

                            @Override
                            public void Fail(String msg) {
                                if (seq != statSeq) return;
                                // Clearing on failure keeps the previous range's numbers from
                                // showing under the newly selected range.
                                flex.removeAllViews();
                                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onError(Object tag, Throwable e) {
                        if (seq != statSeq) return;
                        flex.removeAllViews();
                        Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(Object tag, Throwable e) {

                    }
                });
            }
        });
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_store_analy;
    }
}
