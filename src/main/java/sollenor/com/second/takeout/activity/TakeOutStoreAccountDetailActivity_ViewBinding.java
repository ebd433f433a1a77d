/*
 * Binds the two views of TakeOutStoreAccountDetailActivity, the page pager and its tab strip, by
 * resource id, and clears them again on unbind.
 */
package sollenor.com.second.takeout.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;
import sollenor.com.widget.CustomSlidingTablayout;

public class TakeOutStoreAccountDetailActivity_ViewBinding implements Unbinder {
  private TakeOutStoreAccountDetailActivity target;

  @UiThread
  public TakeOutStoreAccountDetailActivity_ViewBinding(
      TakeOutStoreAccountDetailActivity target) {
    // Uses the window's decor view as the root, so both ids must already be in the activity's
    // content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeOutStoreAccountDetailActivity_ViewBinding(TakeOutStoreAccountDetailActivity target,
      View source) {
    this.target = target;

    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CustomSlidingTablayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeOutStoreAccountDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContent = null;
    target.tabLayout = null;
  }
}
