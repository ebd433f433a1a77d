/*
 * Shows a fixed title and the version name baked into BuildConfig when the app was built. There is
 * nothing to load, so the content is shown straight away.
 */
package sollenor.com.activity.user;

import android.widget.TextView;

import sollenor.com.BuildConfig;
import sollenor.com.R;
import sollenor.com.base.BaseCordinActivity;

/**
 * About page: the app's name and version.
 */
public class AboutUsActivity extends BaseCordinActivity {

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_about_us;
    }

    @Override
    public void allowData() {
        // No request is made, so the loading state is left at once for the content.
        statusLayoutManager.showContent();
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("关于我们");
        ((TextView) findViewById(R.id.tv_version)).setText("版本 " + BuildConfig.VERSION_NAME);
    }

    @Override
    public void initClick() {

    }
}
