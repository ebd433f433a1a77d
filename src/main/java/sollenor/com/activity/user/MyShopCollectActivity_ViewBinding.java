/*
 * Fills the activity's three view fields by id from a root view and clears them again on unbind,
 * which may run only once.
 */
package sollenor.com.activity.user;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyShopCollectActivity_ViewBinding implements Unbinder {
  private MyShopCollectActivity target;

  @UiThread
  public MyShopCollectActivity_ViewBinding(MyShopCollectActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShopCollectActivity_ViewBinding(MyShopCollectActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is of another type; the quoted field name
    // goes into that failure message.
    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShopCollectActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw_rcy = null;
    target.ptrRefresh = null;
    target.rl_no_data = null;
  }
}
