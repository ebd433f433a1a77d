/*
 * Binds SupplierGoodInfoFragment2's four view fields from a given root view and clears them again.
 * The constructor looks each view up by id and type, and assigns it to the fragment. unbind nulls
 * the same fields and can be called only once per binding, because a second call throws. The
 * fragment's list, refresh and button code depends on these assignments being in place before it
 * runs.
 */
package sollenor.com.fragment.supplier;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.shadow.ShadowTextView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class SupplierGoodInfoFragment2_ViewBinding implements Unbinder {
  private SupplierGoodInfoFragment2 target;

  public SupplierGoodInfoFragment2_ViewBinding(SupplierGoodInfoFragment2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted field name is used in that error.
    target.swRcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'swRcy'", SwipeRecyclerView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", ShadowTextView.class);
  }

  @Override
  public void unbind() {
    SupplierGoodInfoFragment2 target = this.target;
    // A second unbind is rejected, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the destroyed views.
    target.swRcy = null;
    target.ptrRefresh = null;
    target.ll_no_data = null;
    target.tv_next = null;
  }
}
