/*
 * Finds the four views that the fragment declares with BindView in the given root view and assigns
 * them to its fields; unbind sets those fields back to null.
 */
package sollenor.com.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.shadow.ShadowTextView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class StoreGoodInfo1Fragment_ViewBinding implements Unbinder {
  private StoreGoodInfo1Fragment target;

  /**
   * Each lookup throws if the id is missing from source or the view is not of the stated type, and
   * the quoted text names the field in that error.
   */
  public StoreGoodInfo1Fragment_ViewBinding(StoreGoodInfo1Fragment target, View source) {
    this.target = target;

    target.swRcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'swRcy'", SwipeRecyclerView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", ShadowTextView.class);
  }

  @Override
  public void unbind() {
    StoreGoodInfo1Fragment target = this.target;
    // A second unbind throws, because target is cleared here before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swRcy = null;
    target.ptrRefresh = null;
    target.ll_no_data = null;
    target.tv_next = null;
  }
}
