/*
 * Binds the notice screen's text field and save button from the view tree into the activity's
 * fields. unbind nulls them again and allows only one call.
 */
package sollenor.com.store;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.shadow.ShadowTextView;

import sollenor.com.R;

public class EditShopNoticeActivity_ViewBinding implements Unbinder {
  private EditShopNoticeActivity target;

  public EditShopNoticeActivity_ViewBinding(EditShopNoticeActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EditShopNoticeActivity_ViewBinding(EditShopNoticeActivity target, View source) {
    this.target = target;

    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", ShadowTextView.class);
  }

  @Override
  public void unbind() {
    EditShopNoticeActivity target = this.target;
    // A second unbind fails fast because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edContent = null;
    target.tvNext = null;
  }
}
