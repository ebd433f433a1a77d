/*
 * Butter Knife binding that fills TakeOutStoreOrderDetailActivity's pull-to-refresh frame and
 * recycler view from a root view, by default the window's decor view, and nulls both on unbind.
 * Each lookup throws if its id is absent or names another view type.
 */
package sollenor.com.second.takeout.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class TakeOutStoreOrderDetailActivity_ViewBinding implements Unbinder {
  private TakeOutStoreOrderDetailActivity target;

  public TakeOutStoreOrderDetailActivity_ViewBinding(TakeOutStoreOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TakeOutStoreOrderDetailActivity_ViewBinding(TakeOutStoreOrderDetailActivity target,
      View source) {
    this.target = target;

    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    TakeOutStoreOrderDetailActivity target = this.target;
    // A second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrRefresh = null;
    target.sw_rcy = null;
  }
}
