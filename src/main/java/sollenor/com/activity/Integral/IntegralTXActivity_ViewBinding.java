/*
 * Binds the six views of the IntegralTXActivity withdrawal form to its fields: the amount label,
 * the confirm button and four input boxes. unbind sets all six back to null. Each lookup is
 * required, so a layout without one of these ids, or with a different view type, fails while
 * binding.
 */
package sollenor.com.activity.Integral;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;

public class IntegralTXActivity_ViewBinding implements Unbinder {
  private IntegralTXActivity target;

  public IntegralTXActivity_ViewBinding(IntegralTXActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralTXActivity_ViewBinding(IntegralTXActivity target, View source) {
    this.target = target;

    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.ed_zfb = Utils.findRequiredViewAsType(source, R.id.ed_zfb, "field 'ed_zfb'", EditText.class);
    target.ed_number = Utils.findRequiredViewAsType(source, R.id.ed_number, "field 'ed_number'", EditText.class);
    target.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", EditText.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
  }

  @Override
  public void unbind() {
    IntegralTXActivity target = this.target;
    // Guards against a repeated unbind: the first call clears the target, so a later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_count = null;
    target.tv_confirm = null;
    target.ed_zfb = null;
    target.ed_number = null;
    target.ed_name = null;
    target.ed_phone = null;
  }
}
