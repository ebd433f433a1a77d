/*
 * Fills the fragment's six view fields from views found by id under the given root and clears them
 * again on unbind. Each lookup casts to the field's type and fails when the view is missing or of
 * another type, naming the field in the error.
 */
package sollenor.com.second.user.fragment;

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

public class UserSetLiveGoodsFragment_ViewBinding implements Unbinder {
  private UserSetLiveGoodsFragment target;

  public UserSetLiveGoodsFragment_ViewBinding(UserSetLiveGoodsFragment target, View source) {
    this.target = target;

    // These fields must be set before the fragment's initView and initClick use them.
    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container2, "field 'container'", FrameLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.ll_pop_view = Utils.findRequiredViewAsType(source, R.id.ll_pop_view2, "field 'll_pop_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserSetLiveGoodsFragment target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw_rcy = null;
    target.ptrRefresh = null;
    target.tv_next = null;
    target.container = null;
    target.back = null;
    target.ll_pop_view = null;
  }
}
