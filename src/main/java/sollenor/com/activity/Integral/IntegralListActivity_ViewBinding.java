/*
 * Looks up the tab strip and the ViewPager for IntegralListActivity and assigns them to its
 * fields. unbind later clears them. Both lookups are required, so a missing or mistyped view fails
 * at bind time.
 */
package sollenor.com.activity.Integral;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;
import sollenor.com.widget.CustomSlidingTablayout;

public class IntegralListActivity_ViewBinding implements Unbinder {
  private IntegralListActivity target;

  public IntegralListActivity_ViewBinding(IntegralListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntegralListActivity_ViewBinding(IntegralListActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CustomSlidingTablayout.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
  }

  @Override
  public void unbind() {
    IntegralListActivity target = this.target;
    // A second unbind throws, since the first call clears the stored target before nulling the
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vp_content = null;
  }
}
