/*
 * Editing screen for the store notice: it inflates aty_edit_store_gg, shows its content at once,
 * sets the page title, and wires the next button to read the trimmed text of the content field.
 */
package sollenor.com.activity.store;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import sollenor.com.R;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.utils.UIHelper;

/**编辑店铺公告
 */

public class EditStoreNoticeActivity extends BaseCordinActivity {
    @BindView(R.id.ed_content)
    EditText ed_content;//公告内容
    @BindView(R.id.tv_next)
    TextView tv_next;
    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_edit_store_gg;
    }

    @Override
    public void allowData() {
        // Content is shown straight away because this screen loads nothing before display.
        statusLayoutManager.showContent();
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("店铺公告");

    }

    @Override
    public void initClick() {
        UIHelper.preventRepeatedClick(tv_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_content.getText().toString().trim();
            }
        });
    }
}
