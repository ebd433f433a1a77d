/*
 * Finds the four views of CommossionMindOrderList by id, assigns them to its fields, and clears
 * those fields again on unbind.
 */
package sollenor.com.activity.commission;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CommossionMindOrderList_ViewBinding implements Unbinder {
  private CommossionMindOrderList target;

  public CommossionMindOrderList_ViewBinding(CommossionMindOrderList target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CommossionMindOrderList_ViewBinding(CommossionMindOrderList target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type, naming the field in the message.
    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  @Override
  public void unbind() {
    CommossionMindOrderList target = this.target;
    // Bindings can be cleared only once. A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw_rcy = null;
    target.ptrRefresh = null;
    target.tv_name = null;
    target.tv_count = null;
  }
}
