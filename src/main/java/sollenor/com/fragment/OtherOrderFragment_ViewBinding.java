/*
 * Connects an OtherOrderFragment to its inflated layout. The constructor finds the refresh frame
 * and the recycler view in source and assigns them to the fragment's fields, and unbind sets them
 * back to null.
 */
package sollenor.com.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class OtherOrderFragment_ViewBinding implements Unbinder {
  private OtherOrderFragment target;

  public OtherOrderFragment_ViewBinding(OtherOrderFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view has another type.
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    OtherOrderFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrRefresh = null;
    target.sw_rcy = null;
  }
}
