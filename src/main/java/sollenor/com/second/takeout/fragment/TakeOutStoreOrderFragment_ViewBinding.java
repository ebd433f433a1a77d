/*
 * Assigns the fragment's SwipeRecyclerView and PtrFrameLayout fields from the inflated layout by
 * id and sets both back to null on unbind. Each lookup fails if its view is missing or has another
 * type.
 */
package sollenor.com.second.takeout.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class TakeOutStoreOrderFragment_ViewBinding implements Unbinder {
  private TakeOutStoreOrderFragment target;

  public TakeOutStoreOrderFragment_ViewBinding(TakeOutStoreOrderFragment target, View source) {
    this.target = target;

    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
  }

  @Override
  public void unbind() {
    TakeOutStoreOrderFragment target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw_rcy = null;
    target.ptrRefresh = null;
  }
}
