/*
 * Binds MillionsActivity's tab strip and pager fields from the window's decor view, or from a
 * supplied root view, and requires each id to exist with the matching type. unbind clears both
 * fields and the target, and throws IllegalStateException if the bindings were already cleared.
 */
package sollenor.com.activity.shop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;
import sollenor.com.widget.CustomSlidingTablayout;

public class MillionsActivity_ViewBinding implements Unbinder {
  private MillionsActivity target;

  @UiThread
  public MillionsActivity_ViewBinding(MillionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MillionsActivity_ViewBinding(MillionsActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CustomSlidingTablayout.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MillionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vp_content = null;
  }
}
