/*
 * Binds the tab bar and ViewPager of StoreExChangeDetailActivity by id and clears both on unbind.
 * A second unbind throws, because the first one sets the target to null before it clears the
 * fields.
 */
package sollenor.com.store;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;
import sollenor.com.widget.CustomSlidingTablayout;

public class StoreExChangeDetailActivity_ViewBinding implements Unbinder {
  private StoreExChangeDetailActivity target;

  public StoreExChangeDetailActivity_ViewBinding(StoreExChangeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups throw if either view is missing or has another type, so the layout must contain both
   * ids.
   */
  public StoreExChangeDetailActivity_ViewBinding(StoreExChangeDetailActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CustomSlidingTablayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    StoreExChangeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpContent = null;
  }
}
