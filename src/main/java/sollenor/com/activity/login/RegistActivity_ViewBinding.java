/*
 * ButterKnife binding for RegistActivity: the constructor fills each of the activity's ten
 * annotated view fields by looking up its id under a root view. unbind nulls them all and refuses
 * a second call.
 */
package sollenor.com.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.shadow.ShadowTextView;

import sollenor.com.R;

public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  public RegistActivity_ViewBinding(RegistActivity target) {
    // Defaults the lookup root to the window's decor view, which holds the activity's content once
    // it has been set.
    this(target, target.getWindow().getDecorView());
  }

  public RegistActivity_ViewBinding(RegistActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view is of a different
    // type; the three checkboxes cb_1, cb_2 and cb are bound the same way.
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", ShadowTextView.class);
    target.tv_sendcode = Utils.findRequiredViewAsType(source, R.id.tv_sendcode, "field 'tv_sendcode'", TextView.class);
    target.tv_nego = Utils.findRequiredViewAsType(source, R.id.tv_nego, "field 'tv_nego'", TextView.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.ed_yzm = Utils.findRequiredViewAsType(source, R.id.ed_yzm, "field 'ed_yzm'", EditText.class);
    target.ed_pwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'ed_pwd'", EditText.class);
    target.ed_pwd_confirm = Utils.findRequiredViewAsType(source, R.id.ed_pwd_confirm, "field 'ed_pwd_confirm'", EditText.class);
    target.cb_1 = Utils.findRequiredViewAsType(source, R.id.cb_1, "field 'cb_1'", CheckBox.class);
    target.cb_2 = Utils.findRequiredViewAsType(source, R.id.cb_2, "field 'cb_2'", CheckBox.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    RegistActivity target = this.target;
    // The first unbind clears target, so a repeat call throws instead of touching an activity
    // whose fields are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_next = null;
    target.tv_sendcode = null;
    target.tv_nego = null;
    target.ed_phone = null;
    target.ed_yzm = null;
    target.ed_pwd = null;
    target.ed_pwd_confirm = null;
    target.cb_1 = null;
    target.cb_2 = null;
    target.cb = null;
  }
}
