/*
 * Looks up the amount label, amount input and pay button of a FillIntegralActivity by id, casts
 * them to their widget types and stores them in its fields. unbind nulls those fields and drops
 * the target.
 */
package sollenor.com.activity.Integral;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;

public class FillIntegralActivity_ViewBinding implements Unbinder {
  private FillIntegralActivity target;

  public FillIntegralActivity_ViewBinding(FillIntegralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FillIntegralActivity_ViewBinding(FillIntegralActivity target, View source) {
    this.target = target;

    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.ed_number = Utils.findRequiredViewAsType(source, R.id.ed_number, "field 'ed_number'", EditText.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
  }

  @Override
  public void unbind() {
    FillIntegralActivity target = this.target;
    // After the first unbind, target is null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_number = null;
    target.ed_number = null;
    target.tv_pay = null;
  }
}
