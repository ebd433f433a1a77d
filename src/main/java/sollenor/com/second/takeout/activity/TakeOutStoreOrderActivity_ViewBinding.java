/*
 * Butter Knife binding that fills TakeOutStoreOrderActivity's pager and tab strip from a root
 * view, the window's decor view by default, and nulls them on unbind. Both lookups throw if the id
 * is missing or names another view type.
 */
package sollenor.com.second.takeout.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;
import sollenor.com.widget.CustomSlidingTablayout;

public class TakeOutStoreOrderActivity_ViewBinding implements Unbinder {
  private TakeOutStoreOrderActivity target;

  public TakeOutStoreOrderActivity_ViewBinding(TakeOutStoreOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TakeOutStoreOrderActivity_ViewBinding(TakeOutStoreOrderActivity target, View source) {
    this.target = target;

    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CustomSlidingTablayout.class);
  }

  @Override
  public void unbind() {
    TakeOutStoreOrderActivity target = this.target;
    // Clearing target first makes any second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContent = null;
    target.tabLayout = null;
  }
}
