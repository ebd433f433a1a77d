/*
 * Binds HomeActivity's annotated view fields by looking up each id in a source view and casting it
 * to the field's type, and clears them again on unbind. The required-view lookup fails if an id is
 * missing or has the wrong type, so the layout must contain every bound view. unbind can run only
 * once per binding.
 */
package sollenor.com.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.material.tabs.TabLayout;

import sollenor.com.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Uses the window's decor view as the source, so the activity's content view must already be
   * set.
   */
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Keeps the target so that unbind can clear the same fields it filled here.
   */
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // Each description string names the field in the error raised when the view is absent or of
    // another type.
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.linearLayout3 = Utils.findRequiredViewAsType(source, R.id.linearLayout3, "field 'linearLayout3'", LinearLayout.class);
    target.rl_main1 = Utils.findRequiredViewAsType(source, R.id.rl_main1, "field 'rl_main1'", RealtimeBlurView.class);
    target.rl_tab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rl_tab'", RealtimeBlurView.class);
    target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", Button.class);
    target.fl_pop = Utils.findRequiredViewAsType(source, R.id.fl_pop, "field 'fl_pop'", FrameLayout.class);
    target.btn_1 = Utils.findRequiredViewAsType(source, R.id.btn_1, "field 'btn_1'", Button.class);
    target.btn_2 = Utils.findRequiredViewAsType(source, R.id.btn_2, "field 'btn_2'", Button.class);
    target.btn_3 = Utils.findRequiredViewAsType(source, R.id.btn_3, "field 'btn_3'", Button.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", Button.class);
  }

  /**
   * Nulls every bound field so the activity stops referencing its views.
   */
  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // Clearing target below makes a second unbind call fail here instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_content = null;
    target.tabLayout = null;
    target.linearLayout3 = null;
    target.rl_main1 = null;
    target.rl_tab = null;
    target.btn_add = null;
    target.fl_pop = null;
    target.btn_1 = null;
    target.btn_2 = null;
    target.btn_3 = null;
    target.close = null;
  }
}
