/*
 * Binds CommossionTGOrderList's four view fields to views found by id under a root view, and
 * clears them on unbind. The one-argument constructor uses the activity window's decor view as
 * that root. Because unbind nulls target, a second call throws IllegalStateException.
 */
package sollenor.com.activity.commission;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CommossionTGOrderList_ViewBinding implements Unbinder {
  private CommossionTGOrderList target;

  public CommossionTGOrderList_ViewBinding(CommossionTGOrderList target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommossionTGOrderList_ViewBinding(CommossionTGOrderList target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class, so the layout must
    // contain all four ids.
    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  @Override
  public void unbind() {
    CommossionTGOrderList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw_rcy = null;
    target.ptrRefresh = null;
    target.tv_name = null;
    target.tv_count = null;
  }
}
