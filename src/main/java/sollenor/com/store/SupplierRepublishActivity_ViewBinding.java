/*
 * Binds the list, the save and publish text views and the radio group of
 * SupplierRepublishActivity's layout to its fields, and nulls them in unbind. Each lookup throws
 * if its id is missing or has another type, and unbind throws if called twice.
 */
package sollenor.com.store;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

public class SupplierRepublishActivity_ViewBinding implements Unbinder {
  private SupplierRepublishActivity target;

  public SupplierRepublishActivity_ViewBinding(SupplierRepublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SupplierRepublishActivity_ViewBinding(SupplierRepublishActivity target, View source) {
    this.target = target;

    // The one-argument constructor passes the window decor view here, so these ids are searched
    // across the whole screen.
    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    target.tv_pub = Utils.findRequiredViewAsType(source, R.id.tv_pub, "field 'tv_pub'", TextView.class);
    target.rb_g = Utils.findRequiredViewAsType(source, R.id.rb_g, "field 'rb_g'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    SupplierRepublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw_rcy = null;
    target.tv_save = null;
    target.tv_pub = null;
    target.rb_g = null;
  }
}
