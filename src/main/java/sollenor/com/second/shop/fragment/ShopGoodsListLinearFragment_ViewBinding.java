/*
 * Connects ShopGoodsListLinearFragment's swipe list and pull-to-refresh frame to views found by id
 * in source, and unbind later sets both back to null.
 */
package sollenor.com.second.shop.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ShopGoodsListLinearFragment_ViewBinding implements Unbinder {
  private ShopGoodsListLinearFragment target;

  public ShopGoodsListLinearFragment_ViewBinding(ShopGoodsListLinearFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another type.
    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
  }

  @Override
  public void unbind() {
    ShopGoodsListLinearFragment target = this.target;
    // Throws on a second call, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw_rcy = null;
    target.ptrRefresh = null;
  }
}
