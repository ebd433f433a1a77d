/*
 * ButterKnife binding that fills the address list screen's four view fields from a view tree and
 * clears them again on unbind.
 */
package sollenor.com.second.takeout.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class TakeOutAddressListActivity_ViewBinding implements Unbinder {
  private TakeOutAddressListActivity target;

  /**
   * Searches the window's decor view for the ids.
   */
  public TakeOutAddressListActivity_ViewBinding(TakeOutAddressListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TakeOutAddressListActivity_ViewBinding(TakeOutAddressListActivity target, View source) {
    this.target = target;

    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    // The id ed_content is bound to the field edContent, whose name differs from the id.
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
  }

  @Override
  public void unbind() {
    TakeOutAddressListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_next = null;
    target.ptrRefresh = null;
    target.sw_rcy = null;
    target.edContent = null;
  }
}
