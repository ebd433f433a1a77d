/*
 * Connects TakeOutNPCOrderFragment to its views. The constructor looks up the order list, refresh
 * frame and empty-state image under source and assigns each to its field. unbind sets the three
 * fields and the stored target to null.
 */
package sollenor.com.second.takeout.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class TakeOutNPCOrderFragment_ViewBinding implements Unbinder {
  private TakeOutNPCOrderFragment target;

  public TakeOutNPCOrderFragment_ViewBinding(TakeOutNPCOrderFragment target, View source) {
    this.target = target;

    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    // A required lookup: the layout must contain R.id.no_date as an ImageView.
    target.no_date = Utils.findRequiredViewAsType(source, R.id.no_date, "field 'no_date'", ImageView.class);
  }

  @Override
  public void unbind() {
    TakeOutNPCOrderFragment target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw_rcy = null;
    target.ptrRefresh = null;
    target.no_date = null;
  }
}
