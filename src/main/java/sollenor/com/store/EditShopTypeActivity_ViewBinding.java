/*
 * Binds the category screen's list, refresh frame and add button into the activity's fields.
 * unbind nulls all three and may run only once.
 */
package sollenor.com.store;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class EditShopTypeActivity_ViewBinding implements Unbinder {
  private EditShopTypeActivity target;

  public EditShopTypeActivity_ViewBinding(EditShopTypeActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EditShopTypeActivity_ViewBinding(EditShopTypeActivity target, View source) {
    this.target = target;

    // Each lookup is required and type-checked, and the field name goes into any error message.
    target.swRcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'swRcy'", SwipeRecyclerView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
  }

  @Override
  public void unbind() {
    EditShopTypeActivity target = this.target;
    // Calling unbind a second time throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swRcy = null;
    target.ptrRefresh = null;
    target.tvNext = null;
  }
}
