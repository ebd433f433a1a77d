/*
 * Binds the living-room fragment's refresh layout and recycler from an inflated view, and clears
 * them again when the binding is released.
 */
package sollenor.com.second.shop.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ShopLivingRoomFragment_ViewBinding implements Unbinder {
  private ShopLivingRoomFragment target;

  /**
   * Each lookup fails with an error naming the field if the layout lacks that id or the view has
   * another type.
   */
  public ShopLivingRoomFragment_ViewBinding(ShopLivingRoomFragment target, View source) {
    this.target = target;

    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopLivingRoomFragment target = this.target;
    // Unbinding twice throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrRefresh = null;
    target.sw_rcy = null;
  }
}
