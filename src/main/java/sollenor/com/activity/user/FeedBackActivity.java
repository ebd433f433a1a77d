/*
 * Feedback screen with no data to load and no clicks to handle. allowData shows the content
 * straight away, and initView only sets the status bar and the title.
 */
package sollenor.com.activity.user;

import sollenor.com.R;
import sollenor.com.base.BaseCordinActivity;

public class FeedBackActivity extends BaseCordinActivity {
   @Override
   public void allowData() {
      statusLayoutManager.showContent();
   }

   @Override
   public void initView() {
      setStatus(rl_home);
      setTitle("意见反馈");
   }

   @Override
   public void initClick() {

   }

   @Override
   public boolean isFullScreen() {
      return false;
   }

   @Override
   public int setResLayout() {
      return R.layout.aty_feed_back;
   }
}
