/*
 * Binds ptrRefresh and sw_rcy of RedPackageActivity by id under a root view, failing when either
 * is missing. unbind nulls both and throws if it is called twice.
 */
package sollenor.com.second.user.activity.redpakege;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class RedPackageActivity_ViewBinding implements Unbinder {
  private RedPackageActivity target;

  public RedPackageActivity_ViewBinding(RedPackageActivity target) {
    // Looks views up under the window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public RedPackageActivity_ViewBinding(RedPackageActivity target, View source) {
    this.target = target;

    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    RedPackageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrRefresh = null;
    target.sw_rcy = null;
  }
}
