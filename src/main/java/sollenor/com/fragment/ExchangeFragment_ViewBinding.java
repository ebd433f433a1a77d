/*
 * Binds ExchangeFragment's list and pull-to-refresh views to its fields with Butter Knife and
 * clears them in unbind, which throws if run a second time.
 */
package sollenor.com.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ExchangeFragment_ViewBinding implements Unbinder {
  private ExchangeFragment target;

  public ExchangeFragment_ViewBinding(ExchangeFragment target, View source) {
    this.target = target;

    // Lookups fail right away if either id is missing or the view has another type.
    target.swRcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'swRcy'", SwipeRecyclerView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
  }

  @Override
  public void unbind() {
    ExchangeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Cleared so the fragment holds no views once its layout is gone.
    target.swRcy = null;
    target.ptrRefresh = null;
  }
}
