/*
 * Binds HomeChildFocusFragment's ptrRefresh and sw_rcy fields to the views with those ids in the
 * given root view, and clears them again. The constructor fails if either view is missing or has
 * another type. unbind works once: a second call finds target null and throws.
 */
package sollenor.com.second.live.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class HomeChildFocusFragment_ViewBinding implements Unbinder {
  private HomeChildFocusFragment target;

  public HomeChildFocusFragment_ViewBinding(HomeChildFocusFragment target, View source) {
    this.target = target;

    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeChildFocusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrRefresh = null;
    target.sw_rcy = null;
  }
}
