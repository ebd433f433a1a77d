/*
 * Binds CartActivity's view fields to views looked up by resource id, and clears them on unbind.
 * One constructor searches the activity's decor view; the other accepts any root view.
 * findRequiredViewAsType throws when a view is absent or has another type.
 */
package sollenor.com.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

public class CartActivity_ViewBinding implements Unbinder {
  private CartActivity target;

  public CartActivity_ViewBinding(CartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The quoted field names are used only in the error raised for a missing or mistyped view.
   */
  public CartActivity_ViewBinding(CartActivity target, View source) {
    this.target = target;

    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    target.img_all = Utils.findRequiredViewAsType(source, R.id.img_all, "field 'img_all'", ImageView.class);
    target.tv_price_total = Utils.findRequiredViewAsType(source, R.id.tv_price_total, "field 'tv_price_total'", TextView.class);
    target.ll_cb = Utils.findRequiredViewAsType(source, R.id.ll_cb, "field 'll_cb'", LinearLayout.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.ll_cal = Utils.findRequiredViewAsType(source, R.id.ll_cal, "field 'll_cal'", LinearLayout.class);
    target.tv_fun = Utils.findRequiredViewAsType(source, R.id.tv_fun, "field 'tv_fun'", TextView.class);
    target.tv_fun2 = Utils.findRequiredViewAsType(source, R.id.tv_fun2, "field 'tv_fun2'", TextView.class);
  }

  @Override
  public void unbind() {
    CartActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity drops its view references.
    target.sw_rcy = null;
    target.img_all = null;
    target.tv_price_total = null;
    target.ll_cb = null;
    target.tv_right = null;
    target.ll_cal = null;
    target.tv_fun = null;
    target.tv_fun2 = null;
  }
}
