/*
 * Shows a static "审核中" (under review) screen and loads no data. Its back button finishes whichever
 * of five open-store flow activities ActivityCollector still tracks, then finishes itself. As a
 * result, leaving this screen does not step back through those flow screens.
 */
package sollenor.com.store;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import sollenor.com.R;
import sollenor.com.activity.store.StoreProviderUploadActivity;
import sollenor.com.base.ActivityCollector;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.second.user.activity.openstore.OpenStoreActivity;
import sollenor.com.second.user.activity.openstore.PayForOpenStoreActivity;
import sollenor.com.utils.UIHelper;

public class WaitForCheckActivity extends BaseCordinActivity {

    @BindView(R.id.back)
    ImageView back;
    @Override
    public void allowData() {
        statusLayoutManager.showContent();
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("审核中");
    }

    @Override
    public void initClick() {
        UIHelper.preventRepeatedClick(back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each lookup may return null when that screen is not open, which is why each one
                // is checked below. Any subset of the five may be present.
                OpenStoreActivity openStoreActivity = ActivityCollector.getActivity(OpenStoreActivity.class);
                RefreshStoreInfoActivity refreshStoreInfoActivity = ActivityCollector.getActivity(RefreshStoreInfoActivity.class);
                EditStoreInfoActivity editStoreInfoActivity = ActivityCollector.getActivity(EditStoreInfoActivity.class);
                StoreProviderUploadActivity storeProviderUploadActivity = ActivityCollector.getActivity(StoreProviderUploadActivity.class);
                PayForOpenStoreActivity payForOpenStoreActivity = ActivityCollector.getActivity(PayForOpenStoreActivity.class);
                if (openStoreActivity != null)
                    openStoreActivity.finish();
                if (refreshStoreInfoActivity != null)
                    refreshStoreInfoActivity.finish();
                if (editStoreInfoActivity != null)
                    editStoreInfoActivity.finish();
                if (storeProviderUploadActivity != null)
                    storeProviderUploadActivity.finish();
                if (payForOpenStoreActivity != null)
                    payForOpenStoreActivity.finish();
                // This activity finishes last, after the screens beneath it are closed.
                finish();
            }
        });

    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_waitcheck;
    }
}
