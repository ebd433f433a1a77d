/*
 * Binds five TextViews of StoreCountInfoActivity to views found by id, and unbind clears them
 * again. Binding happens in the constructor. Unbind may run only once: it clears the stored target
 * and throws on a second call.
 */
package sollenor.com.store;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;

public class StoreCountInfoActivity_ViewBinding implements Unbinder {
  private StoreCountInfoActivity target;

  /**
   * Uses the activity window's decor view as the root for every lookup.
   */
  public StoreCountInfoActivity_ViewBinding(StoreCountInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreCountInfoActivity_ViewBinding(StoreCountInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws instead of returning null when the id is absent or the view has a
    // different type.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tvFo = Utils.findRequiredViewAsType(source, R.id.tv_fo, "field 'tvFo'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreCountInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvDetail = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tvFo = null;
  }
}
