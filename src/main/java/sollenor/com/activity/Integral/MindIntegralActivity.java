/*
 * Account overview with two panels. The first shows the balance, total recharge and total spending
 * from the user-info call. The second shows GB figures from cardrechargeIndex. allowData fetches
 * user info into a shared map, and initView reads that map and starts the GB request. Rows and
 * buttons open the withdraw, recharge, GB action, ledger and red-packet screens. The activity
 * stays registered on EventBus while alive and refetches both panels when another screen posts
 * "pay". It refetches the GB panel alone on "gb".
 */
package sollenor.com.activity.Integral;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tamic.novate.Throwable;
import com.tamic.novate.callback.RxStringCallback;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.callback.HttpState;
import sollenor.com.domain.MessageEven;
import sollenor.com.domain.RestFul;
import sollenor.com.second.user.activity.redpakege.RedPackageActivity;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MindIntegralActivity extends BaseCordinActivity {


    @BindView(R.id.ll_all)
    LinearLayout ll_all;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    @BindView(R.id.ll_del)
    LinearLayout ll_del;
    @BindView(R.id.total_balance)
    TextView total_balance;
    @BindView(R.id.recharge_money)
    TextView recharge_money;
    @BindView(R.id.pay_money)
    TextView pay_money;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_tx)
    TextView tv_tx;

    @BindView(R.id.ll_all2)
    LinearLayout ll_all2;
    @BindView(R.id.ll_add2)
    LinearLayout ll_add2;
    @BindView(R.id.ll_del2)
    LinearLayout ll_del2;
    @BindView(R.id.total_balance2)
    TextView total_balance2;
    @BindView(R.id.recharge_money2)
    TextView recharge_money2;
    @BindView(R.id.pay_money2)
    TextView pay_money2;
    @BindView(R.id.tv_pay2)
    TextView tv_pay2;
    @BindView(R.id.tv_tx2)
    TextView tv_tx2;
    @BindView(R.id.bt_red)
    Button bt_red;



    /**
     * User-info fields from the last successful fetch. It is replaced only on a SUCCESS status, so
     * a logout or failure status leaves the previous contents in place.
     */
    private Map<String, Object> map;
    /**
     * Balance as display text. It is also handed to the withdraw and recharge screens as their
     * "number" extra.
     */
    private String balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens after super.onCreate and is undone in onDestroy, so events are
        // received only while this activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the view updates inside the callbacks can touch widgets
     * directly. Tags other than "pay" and "gb" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(MessageEven message) {
        String tag = message.getTag();
        switch (tag) {
            case "pay":
                Api api = new Api(mContext);
                api.getUserInfo(new RxStringCallback() {
                    @Override
                    public void onNext(Object tag, String response) {
                        RestFul Re = JsonUtil.toObject(response, RestFul.class);
                        if (Re.getStatus() == Constan.PHPRequest.LOGINOUT) {
                            UIHelper.loginOut();
                        } else if (Re.getStatus() == Constan.PHPRequest.SUCCESS) {
                            map = JsonUtil.toMap(Re.getData());
                        }
                        // initView runs after any user-info reply, whatever its status, so it
                        // redraws from whatever map holds. It also starts a fresh GB request.
                        initView();
                    }

                    @Override
                    public void onCancel(Object tag, Throwable e) {

                    }

                    @Override
                    public void onError(Object tag, Throwable e) {

                    }
                });
                break;
            case "gb":
                // Only the GB panel is refreshed here. The balance panel and map are left
                // untouched.
                Api api2 = new Api(mContext);
                api2.cardrechargeIndex(new RxStringCallback() {
                    @Override
                    public void onNext(Object tag, String response) {
                        UIHelper.FormatHttp(response, new HttpState() {
                            @Override
                            public void Fail(String message) {
                                UIHelper.showSnackMsg(message, fl_main);
                            }

                            @Override
                            public void Success(String code, Map<String, Object> data) {
                                // Concatenating with "" turns numbers into text. A missing key
                                // shows as "null".
                                total_balance2.setText(data.get("my_gb")+"");
                                recharge_money2.setText(data.get("all_recharge")+"");
                                pay_money2.setText(data.get("all_use_time")+"");
                            }
                        });
                    }

                    @Override
                    public void onCancel(Object tag, Throwable e) {

                    }

                    @Override
                    public void onError(Object tag, Throwable e) {

                    }
                });
                break;
        }
    }


    @Override
    public void allowData() {
        // The loading view stays up until the reply arrives. Content is shown after any parsed
        // reply, and the error view only on a transport error.
        statusLayoutManager.showLoading();

        Api api = new Api(mContext);
        api.getUserInfo(new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                RestFul Re = JsonUtil.toObject(response, RestFul.class);
                // A LOGINOUT status delegates to UIHelper.loginOut and leaves map unchanged.
                if (Re.getStatus() == Constan.PHPRequest.LOGINOUT) {
                    UIHelper.loginOut();
                } else if (Re.getStatus() == Constan.PHPRequest.SUCCESS) {
                    map = JsonUtil.toMap(Re.getData());
                }
                statusLayoutManager.showContent();
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onError(Object tag, Throwable e) {
                statusLayoutManager.showError();
            }
        });
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("我的账户");
        //余额
        balance = map.get("total_balance")+"";
        total_balance.setText(balance);
        recharge_money.setText((String) map.get("recharge_money"));
        pay_money.setText((String) map.get("pay_money"));
        // The withdraw button appears only for a positive balance: "12.5" shows it, while "0" or
        // "-3" hides it.
        if (Double.valueOf(balance) > 0) {
            tv_tx.setVisibility(View.VISIBLE);
        } else {
            tv_tx.setVisibility(View.GONE);
        }

        //GB
        Api api = new Api(mContext);
        // The GB figures load separately from the user info. A Fail reply shows a snackbar, and
        // transport errors leave the panel as it was.
        api.cardrechargeIndex(new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                UIHelper.FormatHttp(response, new HttpState() {
                    @Override
                    public void Fail(String message) {
                        UIHelper.showSnackMsg(message, fl_main);
                    }

                    @Override
                    public void Success(String code, Map<String, Object> data) {
                        total_balance2.setText(data.get("my_gb")+"");
                        recharge_money2.setText(data.get("all_recharge")+"");
                        pay_money2.setText(data.get("all_use_time")+"");
                    }
                });
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onError(Object tag, Throwable e) {

            }
        });

    }

    @Override
    public void initClick() {

        //余额提现
        UIHelper.preventRepeatedClick(tv_tx, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the balance text as the limit and 0 as "obj". IntegralTXActivity forwards
                // "obj" to extractBalance.
                startActivity(new Intent(mContext,IntegralTXActivity.class).putExtra("number",balance).putExtra("obj",0));
            }
        });

        //余额充值
        UIHelper.preventRepeatedClick(tv_pay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recharge screen receives the same balance text under "number".
                startActivity(new Intent(mContext,FillIntegralActivity.class).putExtra("number",balance));
            }
        });

        UIHelper.preventRepeatedClick(tv_tx2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two GB buttons open the same screen and differ only by "type": 0 from tv_tx2
                // and 1 from tv_pay2.
                startActivity(new Intent(mContext,GBActionActivity.class).putExtra("type",0));
            }
        });

        UIHelper.preventRepeatedClick(tv_pay2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext,GBActionActivity.class).putExtra("type",1));
            }
        });

        //账目明细
        UIHelper.preventRepeatedClick(ll_all, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three balance rows open the ledger with "type" 0, 1 or 2.
                // IntegralListActivity uses this value as the index of its starting tab.
                startActivity(new Intent(mContext, IntegralListActivity.class).putExtra("type", 0));
            }
        });
        UIHelper.preventRepeatedClick(ll_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, IntegralListActivity.class).putExtra("type", 1));
            }
        });
        UIHelper.preventRepeatedClick(ll_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, IntegralListActivity.class).putExtra("type", 2));
            }
        });

        //GB明细
        UIHelper.preventRepeatedClick(ll_all2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The GB rows pass "type" 0, 1 and 2 to GBListActivity, in the same way as the
                // balance rows above.
                startActivity(new Intent(mContext, GBListActivity.class).putExtra("type", 0));
            }
        });
        UIHelper.preventRepeatedClick(ll_add2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, GBListActivity.class).putExtra("type", 1));
            }
        });
        UIHelper.preventRepeatedClick(ll_del2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, GBListActivity.class).putExtra("type", 2));
            }
        });


        //红包
        UIHelper.preventRepeatedClick(bt_red, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, RedPackageActivity.class));
            }
        });
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_mind_integral;
    }
}
