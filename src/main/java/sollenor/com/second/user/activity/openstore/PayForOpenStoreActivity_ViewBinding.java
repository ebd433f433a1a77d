/*
 * Binds the views of PayForOpenStoreActivity in the ButterKnife style. The constructor looks up
 * each view by id under a root view and assigns it to the activity's package-visible field. Butter
 * Knife's findRequiredViewAsType fails with an IllegalStateException when a view is missing or has
 * a different type, naming the field in its message. unbind later nulls every field so the
 * activity no longer holds its views.
 */
package sollenor.com.second.user.activity.openstore;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.xuexiang.xui.widget.progress.materialprogressbar.MaterialProgressBar;

import sollenor.com.R;

public class PayForOpenStoreActivity_ViewBinding implements Unbinder {
  private PayForOpenStoreActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set
   * before this runs.
   */
  public PayForOpenStoreActivity_ViewBinding(PayForOpenStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding order does not matter because each lookup is independent, but every id listed must
   * exist in the layout under source.
   */
  public PayForOpenStoreActivity_ViewBinding(PayForOpenStoreActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.ll_pop_view = Utils.findRequiredViewAsType(source, R.id.ll_pop_view, "field 'll_pop_view'", LinearLayout.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.cl_loading = Utils.findRequiredViewAsType(source, R.id.cl_loading, "field 'cl_loading'", ConstraintLayout.class);
    target.cl_main = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'cl_main'", ConstraintLayout.class);
    target.cl_bottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'cl_bottom'", ConstraintLayout.class);
    target.ll_open = Utils.findRequiredViewAsType(source, R.id.ll_open, "field 'll_open'", LinearLayout.class);
    target.ll_check = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'll_check'", LinearLayout.class);
    target.prgress = Utils.findRequiredViewAsType(source, R.id.prgress, "field 'prgress'", MaterialProgressBar.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.sw_cdkey = Utils.findRequiredViewAsType(source, R.id.sw_cdkey, "field 'sw_cdkey'", SwitchButton.class);
    target.et_cdkey = Utils.findRequiredViewAsType(source, R.id.et_cdkey, "field 'et_cdkey'", EditText.class);
  }

  @Override
  public void unbind() {
    PayForOpenStoreActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a repeated call fails fast instead of
    // nulling fields twice.
    this.target = null;

    target.container = null;
    target.ll_pop_view = null;
    target.btn_submit = null;
    target.cl_loading = null;
    target.cl_main = null;
    target.cl_bottom = null;
    target.ll_open = null;
    target.ll_check = null;
    target.prgress = null;
    target.tv_next = null;
    target.cb = null;
    target.rb1 = null;
    target.rb2 = null;
    target.sw_cdkey = null;
    target.et_cdkey = null;
  }
}
