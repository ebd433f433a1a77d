/*
 * Binds OpenStoreActivity's eleven views by resource id (the agreement controls, the status panels
 * and the pay button) and releases them on unbind. Each lookup throws with the field's name if the
 * id is absent from the searched view, so every id listed must exist in the layout the activity
 * sets.
 */
package sollenor.com.second.user.activity.openstore;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.shadow.ShadowTextView;

import sollenor.com.R;

public class OpenStoreActivity_ViewBinding implements Unbinder {
  private OpenStoreActivity target;

  /**
   * Searches the window's decor view, so the content view must be set before this binding is
   * built.
   */
  public OpenStoreActivity_ViewBinding(OpenStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenStoreActivity_ViewBinding(OpenStoreActivity target, View source) {
    this.target = target;

    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.tv_check = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tv_check'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.img_wait = Utils.findRequiredViewAsType(source, R.id.img_wait, "field 'img_wait'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.ll_pay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    // tv_pay is cast to ShadowTextView, so the layout element with that id must be that class or a
    // subclass of it.
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", ShadowTextView.class);
  }

  @Override
  public void unbind() {
    OpenStoreActivity target = this.target;
    // target is nulled before the fields are, so a repeated unbind throws instead of touching the
    // activity a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_next = null;
    target.cb = null;
    target.rb1 = null;
    target.rb2 = null;
    target.tv_check = null;
    target.ll_content = null;
    target.img_wait = null;
    target.tv = null;
    target.ll_pay = null;
    target.tv_info = null;
    target.tv_pay = null;
  }
}
