/*
 * Settings screen that shows the cache size and clears the cache after confirmation. It also opens
 * a web screen in two modes plus the feedback and about screens, and logs out after confirmation.
 * initView fills the cache row once. initClick wires every row through
 * UIHelper.preventRepeatedClick. The cache and logout rows act only from a dialog's positive
 * button.
 */
package sollenor.com.activity.user;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import sollenor.com.R;
import sollenor.com.activity.WebViewAcitivty;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.second.live.myXUI.NormalDialog;
import sollenor.com.utils.DataCleanManager;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.LineControllerView;

public class SettingActivity extends BaseCordinActivity {

    @BindView(R.id.item_cache)
    LineControllerView item_cache;
    @BindView(R.id.line_reg)
    LineControllerView line_reg;
    @BindView(R.id.line_pri)
    LineControllerView line_pri;
    @BindView(R.id.line_fb)
    LineControllerView line_fb;
    @BindView(R.id.line_about)
    LineControllerView line_about;
    @BindView(R.id.line_exit)
    LineControllerView line_exit;
    @Override
    public void allowData() {
        // Nothing is fetched here, so the content is shown at once.
        statusLayoutManager.showContent();
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("设置");
        // A failure while reading the cache size is printed and leaves the row's content as it
        // was.
        try {
            String size = DataCleanManager.getTotalCacheSize(mContext);
            item_cache.setContent(size);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initClick() {
        UIHelper.preventRepeatedClick(item_cache, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With cancelable set to false, back and outside taps do not close the dialog;
                // only its buttons do.
                new MaterialDialog.Builder(mContext)
                        .title("清理缓存")
                        .cancelable(false)
                        .content("你确定要清理掉所有的缓存吗?")
                        .negativeText("放弃")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The size is read again only when clearing reports success;
                                // otherwise the old size stays shown.
                                if(DataCleanManager.clearAllCache(mContext)){
                                    try {
                                        String size = DataCleanManager.getTotalCacheSize(mContext);
                                        item_cache.setContent(size);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }).show();
            }
        });
        UIHelper.preventRepeatedClick(line_pri, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // line_pri and line_reg open the same web screen, told apart only by the "type"
                // extra: 1 here, 2 for line_reg.
                startActivity(new Intent(mContext, WebViewAcitivty.class).
                        putExtra("type",1));
            }
        });
        UIHelper.preventRepeatedClick(line_reg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, WebViewAcitivty.class).
                        putExtra("type",2));
            }
        });
        UIHelper.preventRepeatedClick(line_fb, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext,FeedBackActivity.class));
            }
        });
        UIHelper.preventRepeatedClick(line_about, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext,AboutUsActivity.class));
            }
        });
        UIHelper.preventRepeatedClick(line_exit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is final so its button listener can dismiss it.
                final NormalDialog dialog = new NormalDialog(mContext);
                dialog.setMessage("您确定要退出登录？").setTitle("温馨提示").setSingle(false).
                        setPositive("确定退出").
                        setNegtive("取消")
                        .setOnClickBottomListener(new NormalDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                // The dialog is dismissed before UIHelper.loginOut runs.
                                dialog.dismiss();
                                UIHelper.loginOut();
                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_setting;
    }
}
