/*
 * Sets ReplayLiveActivity's two annotated view fields, ptrRefresh and sw_rcy, by looking up their
 * ids in a source view, and clears them again on unbind. The one-argument constructor uses the
 * activity's window decor view as the source.
 */
package sollenor.com.activity.video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ReplayLiveActivity_ViewBinding implements Unbinder {
  private ReplayLiveActivity target;

  public ReplayLiveActivity_ViewBinding(ReplayLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReplayLiveActivity_ViewBinding(ReplayLiveActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source view or the view has
    // another type.
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    ReplayLiveActivity target = this.target;
    // target is set to null below, so a second unbind call throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrRefresh = null;
    target.sw_rcy = null;
  }
}
