package sollenor.com.activity.shop;

import sollenor.com.base.BaseCordinActivity;

/**
 * Opened from OilCardActivity rows with extras "positon" (the row index) and "listdetail" (the
 * OilList item).
 */
public class OilDetailActivity extends BaseCordinActivity {
    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return 0;
    }

    @Override
    public void allowData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initClick() {

    }
}
