/*
 * Binds CommossionListActivity's list, refresh layout and two header text views by id, and
 * releases them on unbind. The one-argument constructor searches the window's decor view. unbind
 * nulls the fields and throws IllegalStateException on a second call, because target is cleared on
 * the first.
 */
package sollenor.com.second.user.activity.commission;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CommossionListActivity_ViewBinding implements Unbinder {
  private CommossionListActivity target;

  public CommossionListActivity_ViewBinding(CommossionListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommossionListActivity_ViewBinding(CommossionListActivity target, View source) {
    this.target = target;

    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    CommossionListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw_rcy = null;
    target.ptrRefresh = null;
    target.tv_count = null;
    target.tv_name = null;
  }
}
