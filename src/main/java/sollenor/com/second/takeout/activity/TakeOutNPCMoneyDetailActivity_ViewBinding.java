/*
 * Binds the pull-to-refresh frame and the swipe list of TakeOutNPCMoneyDetailActivity to its
 * fields by view id, and clears both fields again on unbind.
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

public class TakeOutNPCMoneyDetailActivity_ViewBinding implements Unbinder {
  private TakeOutNPCMoneyDetailActivity target;

  @UiThread
  public TakeOutNPCMoneyDetailActivity_ViewBinding(TakeOutNPCMoneyDetailActivity target) {
    // With no explicit root, the search starts from the window's decor view, so the activity's
    // content layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeOutNPCMoneyDetailActivity_ViewBinding(TakeOutNPCMoneyDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is of another type.
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeOutNPCMoneyDetailActivity target = this.target;
    // A second unbind finds target already null and fails loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrRefresh = null;
    target.sw_rcy = null;
  }
}
