/*
 * Binds the five view fields of CheckLogisticsActivity and releases them again. The two-argument
 * constructor looks up each view by id in the source view and casts it to the field's type, and
 * unbind sets the same fields back to null. The one-argument constructor uses the window's decor
 * view as the source, so the activity's layout must already be set.
 */
package sollenor.com.activity.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

public class CheckLogisticsActivity_ViewBinding implements Unbinder {
  private CheckLogisticsActivity target;

  @UiThread
  public CheckLogisticsActivity_ViewBinding(CheckLogisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckLogisticsActivity_ViewBinding(CheckLogisticsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is of another
    // type, and the error names the field.
    target.swGood = Utils.findRequiredViewAsType(source, R.id.sw_good, "field 'swGood'", SwipeRecyclerView.class);
    target.tvCopyPhone = Utils.findRequiredViewAsType(source, R.id.tv_copy_phone, "field 'tvCopyPhone'", TextView.class);
    target.tv_gs = Utils.findRequiredViewAsType(source, R.id.tv_gs, "field 'tv_gs'", TextView.class);
    target.tv_dh = Utils.findRequiredViewAsType(source, R.id.tv_dh, "field 'tv_dh'", TextView.class);
    target.swLogistic = Utils.findRequiredViewAsType(source, R.id.sw_logistic, "field 'swLogistic'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckLogisticsActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swGood = null;
    target.tvCopyPhone = null;
    target.tv_gs = null;
    target.tv_dh = null;
    target.swLogistic = null;
  }
}
