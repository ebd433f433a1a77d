/*
 * Binds the order list and refresh frame of RefoundOrderActivity from its view tree and nulls them
 * on unbind. Only one unbind is allowed per binding.
 */
package sollenor.com.store;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class RefoundOrderActivity_ViewBinding implements Unbinder {
  private RefoundOrderActivity target;

  public RefoundOrderActivity_ViewBinding(RefoundOrderActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public RefoundOrderActivity_ViewBinding(RefoundOrderActivity target, View source) {
    this.target = target;

    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
  }

  @Override
  public void unbind() {
    RefoundOrderActivity target = this.target;
    // The target is nulled before its fields, so a repeated call throws rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw_rcy = null;
    target.ptrRefresh = null;
  }
}
