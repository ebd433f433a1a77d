/*
 * Drives the store-application screen: allowData reads the "type" extra and either requests the
 * intro data or, for 2, shows the open section directly. The intro response is parsed by callback,
 * which hides the loading, bottom and main blocks and then reveals one according to check_status.
 * initView mounts a PopPayFragment in container, and the submit button and the overlay both toggle
 * that pay panel through setAddView, with mPopViewShow tracking its state. The next link checks cb
 * before starting RefreshStoreInfoActivity with the chosen type.
 */
package sollenor.com.second.user.activity.openstore;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.xuexiang.xui.widget.progress.materialprogressbar.MaterialProgressBar;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.base.fragment.PopPayFragment;
import sollenor.com.second.icallback.ClickCallBack;
import sollenor.com.second.utils.AnimationUtil;
import sollenor.com.store.RefreshStoreInfoActivity;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import java.util.Map;

public class PayForOpenStoreActivity extends BaseCordinActivity {

    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.ll_pop_view)
    LinearLayout ll_pop_view;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.cl_loading)
    ConstraintLayout cl_loading;
    @BindView(R.id.cl_main)
    ConstraintLayout cl_main;
    @BindView(R.id.cl_bottom)
    ConstraintLayout cl_bottom;
    @BindView(R.id.ll_open)
    LinearLayout ll_open;
    @BindView(R.id.ll_check)
    LinearLayout ll_check;
    @BindView(R.id.prgress)
    MaterialProgressBar prgress;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.sw_cdkey)
    SwitchButton sw_cdkey;
    @BindView(R.id.et_cdkey)
    EditText et_cdkey;
    private Boolean mPopViewShow;                             //是否显示支付弹窗
    /**
     * Starts as the intent's "type" extra and is overwritten by the server's check_status, so it
     * may become null.
     */
    private Integer check_status;


    @Override
    public void allowData() {
        // A missing extra yields 0, which is not 2, so the intro request is sent.
        check_status = getIntent().getIntExtra("type", 0);
        statusLayoutManager.showContent();
        if (check_status != 2) {
            new Api(mContext).intro(callback);
        } else {
            cl_main.setVisibility(View.VISIBLE);
            ll_check.setVisibility(View.GONE);
            ll_open.setVisibility(View.VISIBLE);
            // Animates size changes of cl_main when its children change visibility later.
            cl_main.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        }
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }


    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("店铺申请");
        // The pay panel starts closed, which matches mPopViewShow being false below.
        ll_pop_view.setVisibility(View.GONE);
        // The overlay is only visible while the panel is open, so a tap on it always closes the
        // panel.
        ll_pop_view.setOnClickListener(v -> setAddView());
        mPopViewShow = false;
        // The fragment's callback does nothing, so choices made inside the panel are not reported
        // back here.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, new PopPayFragment(mContext, null, new ClickCallBack() {
                    @Override
                    public void doCallback(String str) {

                    }
                }))
                .commitAllowingStateLoss();
    }

    /**
     * Toggles the pay panel. When open, it slides container down and hides the overlay; when
     * closed, it shows both with enter animations. The flag flips after each call, so calls
     * alternate.
     */
    private void setAddView() {
        if (mPopViewShow) {
            // INVISIBLE rather than GONE keeps container's layout space while the panel is hidden.
            container.setVisibility(View.INVISIBLE);
            container.setAnimation(AnimationUtil.moveToViewBottom());
            ll_pop_view.setVisibility(View.GONE);
            ll_pop_view.setAnimation(AnimationUtil.moveToHidden());
        } else {
            ll_pop_view.setVisibility(View.VISIBLE);
            container.setVisibility(View.VISIBLE);
            container.setAnimation(AnimationUtil.moveToViewLocation());
            ll_pop_view.setAnimation(AnimationUtil.moveToShow());
        }
        mPopViewShow = !mPopViewShow;
    }

    @Override
    public void initClick() {
        // btn_submit goes through the shared onClickListener, which dispatches by view id.
        UIHelper.preventRepeatedClick(btn_submit, onClickListener);
        UIHelper.preventRepeatedClick(tv_next, v -> {
            // The next step is blocked until cb is ticked, and a snackbar is shown on fl_main
            // instead.
            if (!cb.isChecked()) {
                UIHelper.showSnackMsg("请先确认好播店铺入驻说明", fl_main);
                return;
            }
            // "type" is "1" when rb1 is checked and "0" otherwise, whether rb2 or neither button
            // is checked.
            startActivity(new Intent(mContext, RefreshStoreInfoActivity.class)
                    .putExtra("type", rb1.isChecked() ? "1" : "0")
                    .putExtra("open", true));
        });
        // The code-key field is shown only while the switch is on.
        sw_cdkey.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                et_cdkey.setVisibility(View.VISIBLE);
                et_cdkey.setAnimation(AnimationUtil.moveToShow());
            } else {
                et_cdkey.setVisibility(View.GONE);
                et_cdkey.setAnimation(AnimationUtil.moveToHidden());
            }

        });

    }

    private void initPay() {
    }

    View.OnClickListener onClickListener = view -> {
        // Only the btn_submit id is handled, and any other id falls through with no effect.
        switch (view.getId()) {

            case R.id.btn_submit:
                //支付
                setAddView();
                break;
        }
    };

    @Override
    public int setResLayout() {
        return R.layout.new_user_openstore_pay_activity;
    }

    /**
     * Handles the intro response. An error shows the error view, whose retry sends it again; the
     * cancel path leaves the layout unchanged.
     */
    RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            statusLayoutManager.showError();
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }

        @Override
        public void onNext(Object tag, String response) {
            BaseBean nullChart = JsonUtil.toObject(response, BaseBean.class);
            if (UIHelper.CheckStatus(nullChart.getStatus())) {
                nullChart.getData();
                Map m = (Map) nullChart.getData();
                // All three blocks are hidden first, so at most one is revealed by the branch
                // below.
                cl_loading.setVisibility(View.GONE);
                cl_bottom.setVisibility(View.GONE);
                cl_main.setVisibility(View.GONE);
                try {
                    // If the value is not an Integer, the cast throws and the empty catch leaves
                    // all three blocks hidden.
                    check_status = (Integer) m.get("check_status");
                    // Null or 1 shows cl_bottom, 0 shows cl_main with ll_check, and 2 shows
                    // cl_main with ll_open. Any other value leaves everything hidden.
                    if (check_status == null || check_status == 1) {
                        cl_bottom.setVisibility(View.VISIBLE);
                    } else if (check_status.equals(0)) {
                        cl_main.setVisibility(View.VISIBLE);
                        ll_check.setVisibility(View.VISIBLE);
                        ll_open.setVisibility(View.GONE);
                    } else if (check_status.equals(2)) {
                        cl_main.setVisibility(View.VISIBLE);
                        ll_check.setVisibility(View.GONE);
                        ll_open.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {

                }
            }
        }
    };
}
