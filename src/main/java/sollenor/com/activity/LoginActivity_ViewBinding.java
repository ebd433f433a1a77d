/*
 * Wires LoginActivity's five views to its fields by resource id and releases them again. Lookups
 * use ButterKnife's findRequiredViewAsType, which fails when a view is missing or has another
 * type, and puts the quoted field name in the message.
 */
package sollenor.com.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.shadow.ShadowTextView;

import sollenor.com.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no explicit root, views are searched under the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.tv_nego = Utils.findRequiredViewAsType(source, R.id.tv_nego, "field 'tv_nego'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", ShadowTextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are, so a second unbind hits the check above and
    // throws instead of passing silently.
    this.target = null;

    target.tv_nego = null;
    target.tv_next = null;
    target.close = null;
    target.ed_phone = null;
    target.cb = null;
  }
}
