/*
 * Butter Knife view binding for the goods detail activity. The constructor finds eight views by
 * resource id under the given root and writes them into the activity's package-visible fields.
 * unbind sets those fields back to null. findRequiredViewAsType throws if an id is missing or the
 * view has another type, so the activity's layout must contain every id used here. The
 * one-argument constructor takes the window's decor view as root, so it only works after the
 * activity's content view has been set.
 */
package sollenor.com.second.shop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

public class ShopGoodsDetailActivity_ViewBinding implements Unbinder {
  private ShopGoodsDetailActivity target;

  public ShopGoodsDetailActivity_ViewBinding(ShopGoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopGoodsDetailActivity_ViewBinding(ShopGoodsDetailActivity target, View source) {
    this.target = target;

    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    target.ll_pop_view = Utils.findRequiredViewAsType(source, R.id.ll_pop_view, "field 'll_pop_view'", LinearLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.tv_add_card = Utils.findRequiredViewAsType(source, R.id.tv_add_card, "field 'tv_add_card'", TextView.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.btn_cart = Utils.findRequiredViewAsType(source, R.id.btn_cart, "field 'btn_cart'", Button.class);
    target.btn_collect = Utils.findRequiredViewAsType(source, R.id.btn_collect, "field 'btn_collect'", Button.class);
    target.btn_go_cart = Utils.findRequiredViewAsType(source, R.id.btn_go_cart, "field 'btn_go_cart'", Button.class);
  }

  @Override
  public void unbind() {
    ShopGoodsDetailActivity target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this instance stays unbound even if a later step
    // fails.
    this.target = null;

    target.sw_rcy = null;
    target.ll_pop_view = null;
    target.container = null;
    target.tv_add_card = null;
    target.tv_pay = null;
    target.btn_cart = null;
    target.btn_collect = null;
    target.btn_go_cart = null;
  }
}
