/*
 * Loads commission figures through Api.getCommission, keeps the reply data in map, and fills two
 * TextViews from it. The same load runs on first data setup and again whenever an EventBus message
 * tagged "commission" arrives; the EventBus registration lasts from onCreate to onDestroy.
 * initClick opens the withdrawal screen with the withdrawable amount read from map at click time,
 * and wires five other entries through link.
 */
package sollenor.com.activity.commission;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tamic.novate.callback.RxStringCallback;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.callback.HttpState;
import sollenor.com.domain.MessageEven;
import sollenor.com.second.user.activity.commission.CommossionListActivity;
import sollenor.com.utils.UIHelper;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 佣金中心: the withdrawable and total commission from api/spread/commission (data.commission_tx and
 * data.commission), with links to withdrawal, the commission and withdrawal records, the promotion
 * orders, the own live-goods orders and the promoted users. A "commission" event (posted after a
 * withdrawal) reloads the figures.
 */
public class CommissionActivity extends BaseCordinActivity {
    /**
     * Null until the first successful reply; each later success replaces it.
     */
    private Map<String, Object> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes after super.onCreate and is undone in onDestroy, so events are
        // delivered only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so load may update the views directly. The reload skips
     * showLoading, leaving the figures on screen until the new ones arrive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(MessageEven messageEven) {
        if ("commission".equals(messageEven.getTag())) {
            load();
        }
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_commission;
    }

    @Override
    public void allowData() {
        statusLayoutManager.showLoading();
        load();
    }

    private void load() {
        new Api(mContext).getCommission(new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                UIHelper.FormatHttp(response, new HttpState() {
                    @Override
                    public void Success(String msg, Map<String, Object> data) {
                        map = data;
                        statusLayoutManager.showContent();
                        // The content state is shown first, then the two TextViews are filled from
                        // the new map.
                        showFigures();
                    }

                    @Override
                    public void Fail(String msg) {
                        statusLayoutManager.showError();
                    }
                });
            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {
                statusLayoutManager.showError();
            }

            // A cancelled request changes nothing on screen.
            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

            }
        });
    }

    /**
     * String concatenation turns a missing key into the text "null"; for example, a reply without
     * commission_tx shows null.
     */
    private void showFigures() {
        ((TextView) findViewById(R.id.tv_commission_tx)).setText(map.get("commission_tx") + "");
        ((TextView) findViewById(R.id.tv_commission)).setText(map.get("commission") + "");
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("佣金中心");
    }

    @Override
    public void initClick() {
        UIHelper.preventRepeatedClick(findViewById(R.id.tv_withdraw), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the withdrawable amount as a String extra named number, read from map
                // when the click happens.
                startActivity(new Intent(mContext, CommossionWithDrawActivity.class).putExtra("number", map.get("commission_tx") + ""));
            }
        });
        // Both record entries open the same list activity and differ only in the type extra.
        link(R.id.ll_record, new Intent(mContext, CommossionListActivity.class).putExtra("type", CommossionListActivity.COMMISION));
        link(R.id.ll_withdraw_record, new Intent(mContext, CommossionListActivity.class).putExtra("type", CommossionListActivity.WITHDRAW));
        link(R.id.ll_tg_order, new Intent(mContext, CommossionTGOrderList.class));
        link(R.id.ll_mind_order, new Intent(mContext, CommossionMindOrderList.class));
        link(R.id.ll_recommend, new Intent(mContext, CommossionRecommendActivity.class));
    }

    /**
     * The Intent is built once, in initClick, and the same object is started on every click.
     */
    private void link(int id, final Intent intent) {
        UIHelper.preventRepeatedClick(findViewById(id), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intent);
            }
        });
    }
}
