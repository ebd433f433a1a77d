/*
 * Binds the shop list fragment's recycler and refresh layout from its inflated view, and nulls
 * them on release.
 */
package sollenor.com.second.shop.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ShopShopListLinearFragment_ViewBinding implements Unbinder {
  private ShopShopListLinearFragment target;

  public ShopShopListLinearFragment_ViewBinding(ShopShopListLinearFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout has no view with this id or that view is of another
    // type.
    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
  }

  @Override
  public void unbind() {
    ShopShopListLinearFragment target = this.target;
    // A second unbind throws because the target was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw_rcy = null;
    target.ptrRefresh = null;
  }
}
