/*
 * Binds NinePointNineActivity's tab layout and ViewPager to its fields by resource id, searching
 * the window's decor view when no root is given. unbind nulls the target first and then both
 * fields, so a second call finds no target and throws IllegalStateException.
 */
package sollenor.com.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;
import sollenor.com.widget.CustomSlidingTablayout;

public class NinePointNineActivity_ViewBinding implements Unbinder {
  private NinePointNineActivity target;

  public NinePointNineActivity_ViewBinding(NinePointNineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NinePointNineActivity_ViewBinding(NinePointNineActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CustomSlidingTablayout.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NinePointNineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vp_content = null;
  }
}
