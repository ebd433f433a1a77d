/*
 * Connects TakeOutMainFragment to its views. The constructor looks up the refresh frame, head bar,
 * shop list and address text under source and assigns each to its field. unbind sets all four
 * fields and the stored target to null.
 */
package sollenor.com.second.takeout.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class TakeOutMainFragment_ViewBinding implements Unbinder {
  private TakeOutMainFragment target;

  public TakeOutMainFragment_ViewBinding(TakeOutMainFragment target, View source) {
    this.target = target;

    // Each lookup is required, so the layout must contain all four ids with these view types.
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.cl_head = Utils.findRequiredViewAsType(source, R.id.cl_head, "field 'cl_head'", ConstraintLayout.class);
    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
  }

  @Override
  public void unbind() {
    TakeOutMainFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrRefresh = null;
    target.cl_head = null;
    target.sw_rcy = null;
    target.tv_address = null;
  }
}
