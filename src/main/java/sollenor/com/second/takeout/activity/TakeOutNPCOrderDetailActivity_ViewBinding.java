/*
 * Binds the pull-to-refresh frame and the swipe list of TakeOutNPCOrderDetailActivity to its
 * fields by id, and sets them to null on unbind.
 */
package sollenor.com.second.takeout.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class TakeOutNPCOrderDetailActivity_ViewBinding implements Unbinder {
  private TakeOutNPCOrderDetailActivity target;

  @UiThread
  public TakeOutNPCOrderDetailActivity_ViewBinding(TakeOutNPCOrderDetailActivity target) {
    // Uses the window's decor view as the root, so the content layout must be set before this
    // binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeOutNPCOrderDetailActivity_ViewBinding(TakeOutNPCOrderDetailActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws, naming the field in the message.
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeOutNPCOrderDetailActivity target = this.target;
    // Unbinding twice throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrRefresh = null;
    target.sw_rcy = null;
  }
}
