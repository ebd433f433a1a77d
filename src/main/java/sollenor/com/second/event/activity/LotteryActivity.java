/*
 * Hosts the nine-cell lottery panel. It sets the status bar and title, and when a spin ends it
 * shows the landing position and prize text as a message.
 */
package sollenor.com.second.event.activity;

import butterknife.BindView;

import sollenor.com.R;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.second.event.view.LotteryNinePanView;
import sollenor.com.utils.UIHelper;

public class LotteryActivity extends BaseCordinActivity {
    @BindView(R.id.nine_pan)
    LotteryNinePanView luckpan;

    @Override
    public int setResLayout() {
        return R.layout.new_event_lottery_activity;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("活动抽奖");
        // Spins start from a tap on the panel's centre cell, so this screen only listens for a
        // spin's end.
        luckpan.setOnLuckPanAnimEndListener(new LotteryNinePanView.OnLuckPanAnimEndListener() {
            @Override
            public void onAnimEnd(int position, String message) {
                UIHelper.showMsg("位置："+position +"提示信息："+ message);
            }
        });
    }

    @Override
    public void initClick() {

    }

    @Override
    public void allowData() {
        // Switches the status layout straight to its content view; nothing is loaded first.
        statusLayoutManager.showContent();

    }
}
