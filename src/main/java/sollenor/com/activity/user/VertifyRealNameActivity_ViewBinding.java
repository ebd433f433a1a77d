/*
 * Binds the five views of VertifyRealNameActivity by id into its fields and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view. Each lookup is
 * required and typed, so a missing id fails during construction. unbind works only once.
 */
package sollenor.com.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;

public class VertifyRealNameActivity_ViewBinding implements Unbinder {
  private VertifyRealNameActivity target;

  public VertifyRealNameActivity_ViewBinding(VertifyRealNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VertifyRealNameActivity_ViewBinding(VertifyRealNameActivity target, View source) {
    this.target = target;

    target.img_fm = Utils.findRequiredViewAsType(source, R.id.img_fm, "field 'img_fm'", ImageView.class);
    target.img_zm = Utils.findRequiredViewAsType(source, R.id.img_zm, "field 'img_zm'", ImageView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.ed_number = Utils.findRequiredViewAsType(source, R.id.ed_number, "field 'ed_number'", EditText.class);
    target.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", EditText.class);
  }

  @Override
  public void unbind() {
    VertifyRealNameActivity target = this.target;
    // The target is nulled below, so a second unbind call throws here rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_fm = null;
    target.img_zm = null;
    target.tv_next = null;
    target.ed_number = null;
    target.ed_name = null;
  }
}
