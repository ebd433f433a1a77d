/*
 * Binds the offline-store form's image, name and mobile inputs and submit button from a root view
 * into the activity's fields; the one-argument constructor uses the window's decor view as that
 * root. unbind nulls all four. Lookups fail at once on a missing id or wrong type. unbind works
 * only once: a second call throws because the target reference was already cleared.
 */
package sollenor.com.second.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;

public class UserOfflineStoreApplyActivity_ViewBinding implements Unbinder {
  private UserOfflineStoreApplyActivity target;

  public UserOfflineStoreApplyActivity_ViewBinding(UserOfflineStoreApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserOfflineStoreApplyActivity_ViewBinding(UserOfflineStoreApplyActivity target,
      View source) {
    this.target = target;

    target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
  }

  @Override
  public void unbind() {
    UserOfflineStoreApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_bg = null;
    target.et_name = null;
    target.et_mobile = null;
    target.btn_submit = null;
  }
}
