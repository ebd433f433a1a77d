/*
 * Connects ShopChildFragment's pull-to-refresh frame and swipe list to views found by id in
 * source, and unbind later sets both fields back to null.
 */
package sollenor.com.second.shop.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ShopChildFragment_ViewBinding implements Unbinder {
  private ShopChildFragment target;

  public ShopChildFragment_ViewBinding(ShopChildFragment target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is of another type, so a
    // layout without these ids fails while the binding is being built.
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopChildFragment target = this.target;
    // The first unbind clears target, so any later call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrRefresh = null;
    target.sw_rcy = null;
  }
}
