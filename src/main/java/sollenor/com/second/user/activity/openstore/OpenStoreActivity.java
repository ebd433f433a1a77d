/*
 * Runs the open-a-store screen: allowData requests intro and keeps its data map and check_status.
 * initView picks which panel to show from check_status and resets the checkbox and radio choice,
 * and initClick wires the three buttons. check_status is shared between the intro callback and
 * initView, so the panel choice reflects the reply only if that callback has finished before
 * initView runs. The next button requires the agreement checkbox and passes the chosen option on
 * to RefreshStoreInfoActivity.
 */
package sollenor.com.second.user.activity.openstore;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.shadow.ShadowTextView;

import sollenor.com.R;
import sollenor.com.activity.WebViewAcitivty;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.callback.HttpState;
import sollenor.com.domain.Common;
import sollenor.com.domain.RestFul;
import sollenor.com.store.RefreshStoreInfoActivity;
import sollenor.com.utils.HtmlFromUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import java.util.Map;

public class OpenStoreActivity extends BaseCordinActivity {
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.tv_check)
    TextView tv_check;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.img_wait)
    ImageView img_wait;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.ll_pay)
    LinearLayout ll_pay;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.tv_pay)
    ShadowTextView tv_pay;
    /**
     * Data part of the intro reply, set only in Success and together with check_status.
     */
    private Map<String, Object> map;
    /**
     * String form of the integer check_status from intro, or null when none was read.
     */
    private String check_status = null;

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_choose_store_type;
    }

    @Override
    public void allowData() {
        // Loading stays visible until intro answers; Fail or a request error switches to the error view.
        statusLayoutManager.showLoading();
        new Api(mContext).intro(new RxStringCallback() {
            @Override
            public void onNext(Object tag, String args) {
                UIHelper.FormatHttp(args, new HttpState() {
                    @Override
                    public void Fail(String message) {
                        statusLayoutManager.showError();
                    }

                    @Override
                    public void Success(String json, Map<String, Object> dates) {
                        map = dates;
                        try {
                            // The value is cast to int. If it is missing or not an Integer, the
                            // cast throws, the exception is ignored and check_status stays null,
                            // which initView treats the same as having no status.
                            check_status = "" + (int) dates.get("check_status");
                        } catch (Exception e) {

                        }

                        Logger.e("" + check_status);
                        statusLayoutManager.showContent();
                    }
                });
            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {
                statusLayoutManager.showError();
            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

            }
        });
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("我要开店");
        // null shows the form, "0" shows tv and the wait image, and "2" shows the pay panel; any
        // other value leaves the visibilities as the layout set them.
        if (check_status == null) {
            tv.setVisibility(View.GONE);
            img_wait.setVisibility(View.GONE);
            ll_content.setVisibility(View.VISIBLE);
            ll_pay.setVisibility(View.GONE);
        } else if (check_status.equals("0")) {
            tv.setVisibility(View.VISIBLE);
            img_wait.setVisibility(View.VISIBLE);
            ll_content.setVisibility(View.GONE);
            ll_pay.setVisibility(View.GONE);
        } else if (check_status.equals("2")) {
            tv.setVisibility(View.GONE);
            img_wait.setVisibility(View.GONE);
            ll_content.setVisibility(View.GONE);
            ll_pay.setVisibility(View.VISIBLE);
            // map is non-null here, because Success assigns map before it sets check_status.
            HtmlFromUtils.setTextFromHtml(mContext, tv_info, map.get("intro") + "");
            tv_pay.setText(map.get("status_text") + "");
        }
        // The agreement starts unchecked and the first option starts selected, so the user must
        // tick cb before tv_next goes anywhere.
        cb.setChecked(false);
        rb1.setChecked(true);
        new Api(mContext).storeInfo(new RxStringCallback() {
            @Override
            public void onNext(Object tag, String args) {
                RestFul result = JsonUtil.toObject(args, RestFul.class);

                try {
                    JsonUtil.toList(result.getData(), Common.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {

            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

            }
        });
    }

    @Override
    public void initClick() {
        UIHelper.preventRepeatedClick(tv_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the agreement ticked, a snackbar is shown on fl_main and no screen is
                // started.
                if (!cb.isChecked()) {
                    UIHelper.showSnackMsg("请先确认好播店铺入驻说明", fl_main);
                    return;
                }

                // type is "1" when rb1 is chosen and "0" otherwise, and open is always true from
                // this screen.
                startActivity(new Intent(mContext, RefreshStoreInfoActivity.class)
                        .putExtra("type", rb1.isChecked() ? "1" : "0").putExtra("open", true));
            }
        });
        UIHelper.preventRepeatedClick(tv_check, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WebViewAcitivty receives the integer 3 as its "type" extra.
                startActivity(new Intent(mContext, WebViewAcitivty.class)
                        .putExtra("type", 3)
                );
            }
        });
        UIHelper.preventRepeatedClick(tv_pay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showLoading(mContext);
            }
        });

    }
}
