/*
 * Binds four views of the address-list screen from a root view into the activity's fields, and
 * clears them again in unbind. The one-argument constructor searches the activity window's decor
 * view. unbind works only once: a second call finds the target already null and throws.
 */
package sollenor.com.second.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class UserAddressListActivity_ViewBinding implements Unbinder {
  private UserAddressListActivity target;

  public UserAddressListActivity_ViewBinding(UserAddressListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup uses ButterKnife's required-view helper, which fails at once, quoting the field
   * name, if the id is missing or the view has another type.
   */
  public UserAddressListActivity_ViewBinding(UserAddressListActivity target, View source) {
    this.target = target;

    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
  }

  @Override
  public void unbind() {
    UserAddressListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields marks this binding as used, so a repeat
    // call hits the check above.
    this.target = null;

    target.tv_next = null;
    target.ptrRefresh = null;
    target.sw_rcy = null;
    target.edContent = null;
  }
}
