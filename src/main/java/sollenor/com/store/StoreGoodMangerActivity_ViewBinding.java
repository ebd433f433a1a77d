/*
 * Binds the tab bar, ViewPager and tv_next2 of StoreGoodMangerActivity by id, and nulls them on
 * unbind so the activity no longer holds the views.
 */
package sollenor.com.store;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;
import sollenor.com.widget.CustomSlidingTablayout;

public class StoreGoodMangerActivity_ViewBinding implements Unbinder {
  private StoreGoodMangerActivity target;

  /**
   * Searches from the activity window's decor view.
   */
  public StoreGoodMangerActivity_ViewBinding(StoreGoodMangerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreGoodMangerActivity_ViewBinding(StoreGoodMangerActivity target, View source) {
    this.target = target;

    // Each call throws instead of returning null if the id is missing or the view type differs.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CustomSlidingTablayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.tv_next2 = Utils.findRequiredViewAsType(source, R.id.tv_next2, "field 'tv_next2'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is taken and cleared first, so any later unbind call throws
    // IllegalStateException.
    StoreGoodMangerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpContent = null;
    target.tv_next2 = null;
  }
}
