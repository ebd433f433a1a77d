/*
 * Wires the tab strip and the ViewPager of a GBListActivity layout into that activity's fields,
 * and clears them again when unbind is called. Both views are required, so a missing id or a view
 * of the wrong type fails at bind time.
 */
package sollenor.com.activity.Integral;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;
import sollenor.com.widget.CustomSlidingTablayout;

public class GBListActivity_ViewBinding implements Unbinder {
  private GBListActivity target;

  public GBListActivity_ViewBinding(GBListActivity target) {
    // With no explicit root, views are looked up under the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GBListActivity_ViewBinding(GBListActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CustomSlidingTablayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GBListActivity target = this.target;
    // Unbinding twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpContent = null;
  }
}
