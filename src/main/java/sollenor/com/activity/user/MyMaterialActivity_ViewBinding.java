/*
 * Binds the activity's search field, pull-to-refresh frame and recycler to its fields by view id,
 * and clears those fields again on unbind. The one-argument constructor searches the activity
 * window's decor view. findRequiredViewAsType fails the binding if a view is missing or has
 * another type.
 */
package sollenor.com.activity.user;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyMaterialActivity_ViewBinding implements Unbinder {
  private MyMaterialActivity target;

  @UiThread
  public MyMaterialActivity_ViewBinding(MyMaterialActivity target) {
    // Delegates to the two-argument constructor with the whole window's view tree as the search
    // root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMaterialActivity_ViewBinding(MyMaterialActivity target, View source) {
    this.target = target;

    target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMaterialActivity target = this.target;
    // A second unbind call throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_content = null;
    target.ptrRefresh = null;
    target.sw_rcy = null;
  }
}
