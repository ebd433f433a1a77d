/*
 * ButterKnife binding for LoginWithPwdActivity: the constructor looks up each annotated view by id
 * under a root view and assigns it to the matching activity field, and unbind releases those
 * references.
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

public class LoginWithPwdActivity_ViewBinding implements Unbinder {
  private LoginWithPwdActivity target;

  public LoginWithPwdActivity_ViewBinding(LoginWithPwdActivity target) {
    // With no explicit root, the search starts at the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginWithPwdActivity_ViewBinding(LoginWithPwdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has a
    // different type.
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", ShadowTextView.class);
    target.tv_reset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tv_reset'", TextView.class);
    target.tv_regist = Utils.findRequiredViewAsType(source, R.id.tv_regist, "field 'tv_regist'", TextView.class);
    target.tv_nego = Utils.findRequiredViewAsType(source, R.id.tv_nego, "field 'tv_nego'", TextView.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.ed_pwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'ed_pwd'", EditText.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LoginWithPwdActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_next = null;
    target.tv_reset = null;
    target.tv_regist = null;
    target.tv_nego = null;
    target.ed_phone = null;
    target.ed_pwd = null;
    target.cb = null;
  }
}
