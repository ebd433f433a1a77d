/*
 * Binds GBFragment's pull-to-refresh layout and list to its fields with Butter Knife; unbind nulls
 * them and throws if the binding was already cleared.
 */
package sollenor.com.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class GBFragment_ViewBinding implements Unbinder {
  private GBFragment target;

  public GBFragment_ViewBinding(GBFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent under source or the view is of another class.
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    GBFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrRefresh = null;
    target.sw_rcy = null;
  }
}
