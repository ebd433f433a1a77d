/*
 * Shows a titled screen holding a single text view. allowData only switches the status layout to
 * its content.
 */
package sollenor.com.activity.negotiate;

import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import butterknife.BindView;

import sollenor.com.R;
import sollenor.com.base.BaseCordinActivity;

public class ServiceNegotiateActivity extends BaseCordinActivity {

    @BindView(R.id.tv_message)
    TextView tv_message;

    @Override
    public void allowData() {
        statusLayoutManager.showContent();
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("用户协议");
        // Lets the text view scroll inside its own bounds, so long text stays readable without a
        // surrounding scroll container.
        tv_message.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void initClick() {

    }

    @Override
    public int setResLayout() {
        return R.layout.aty_negotiate;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }
}
