/*
 * Looks up six views of UserSetLiveGoodsActivity by resource id, stores them in the activity's
 * fields, and clears those fields again on unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, which requires the id to exist under source and casts the view to
 * the given class. The quoted field name is the label used when that lookup fails.
 */
package sollenor.com.second.user.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class UserSetLiveGoodsActivity_ViewBinding implements Unbinder {
  private UserSetLiveGoodsActivity target;

  /**
   * With only the activity given, the window's decor view is the root searched, so the activity's
   * content view must already be in place.
   */
  public UserSetLiveGoodsActivity_ViewBinding(UserSetLiveGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserSetLiveGoodsActivity_ViewBinding(UserSetLiveGoodsActivity target, View source) {
    this.target = target;

    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.ll_pop_view = Utils.findRequiredViewAsType(source, R.id.ll_pop_view, "field 'll_pop_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserSetLiveGoodsActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw_rcy = null;
    target.ptrRefresh = null;
    target.tvNext = null;
    target.container = null;
    target.back = null;
    target.ll_pop_view = null;
  }
}
