/*
 * Finds the three views of EditLiveGoodActivity by id (sw_rcy, ptrRefresh, tv_next) and assigns
 * them to its fields, failing if a view is missing or of the wrong type. unbind clears those
 * fields and the target; calling it a second time throws IllegalStateException.
 */
package sollenor.com.activity.store;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class EditLiveGoodActivity_ViewBinding implements Unbinder {
  private EditLiveGoodActivity target;

  public EditLiveGoodActivity_ViewBinding(EditLiveGoodActivity target) {
    // Without a source view, the activity window's decor view is used as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public EditLiveGoodActivity_ViewBinding(EditLiveGoodActivity target, View source) {
    this.target = target;

    target.swRcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'swRcy'", SwipeRecyclerView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
  }

  @Override
  public void unbind() {
    EditLiveGoodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swRcy = null;
    target.ptrRefresh = null;
    target.tvNext = null;
  }
}
