/*
 * Binds the four view fields of StoreGoodInfo3Fragment to views found by id in the inflated
 * layout, and clears them again on unbind.
 */
package sollenor.com.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.shadow.ShadowTextView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class StoreGoodInfo3Fragment_ViewBinding implements Unbinder {
  private StoreGoodInfo3Fragment target;

  @UiThread
  public StoreGoodInfo3Fragment_ViewBinding(StoreGoodInfo3Fragment target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted field name is used in
    // the error when it does not.
    target.swRcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'swRcy'", SwipeRecyclerView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", ShadowTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreGoodInfo3Fragment target = this.target;
    // unbind works only once: the target is nulled first, so a second call throws instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swRcy = null;
    target.ptrRefresh = null;
    target.ll_no_data = null;
    target.tv_next = null;
  }
}
