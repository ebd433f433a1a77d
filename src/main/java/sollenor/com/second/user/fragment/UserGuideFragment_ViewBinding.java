/*
 * Binds the fragment's two required views from the inflated layout and releases them on unbind.
 * The constructor looks up ptrRefresh and sw_rcy by id and type, failing if either is missing.
 * unbind nulls both fields and throws if called a second time.
 */
package sollenor.com.second.user.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class UserGuideFragment_ViewBinding implements Unbinder {
  private UserGuideFragment target;

  @UiThread
  public UserGuideFragment_ViewBinding(UserGuideFragment target, View source) {
    this.target = target;

    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserGuideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrRefresh = null;
    target.sw_rcy = null;
  }
}
