/*
 * Connects StoreOrderActivity's tabLayout and vp_content fields to views looked up by id under a
 * root view, and clears them again in unbind. When only the activity is given, the root is the
 * window's decor view.
 */
package sollenor.com.store;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;
import sollenor.com.widget.CustomSlidingTablayout;

public class StoreOrderActivity_ViewBinding implements Unbinder {
  private StoreOrderActivity target;

  public StoreOrderActivity_ViewBinding(StoreOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreOrderActivity_ViewBinding(StoreOrderActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception if the id is missing or the view has a
    // different class.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CustomSlidingTablayout.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
  }

  @Override
  public void unbind() {
    StoreOrderActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vp_content = null;
  }
}
