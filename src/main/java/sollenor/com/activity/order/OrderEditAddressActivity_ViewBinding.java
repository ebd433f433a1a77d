/*
 * Binds the six views of OrderEditAddressActivity to its fields by resource id and clears them
 * again on unbind, following the Butter Knife Unbinder contract.
 */
package sollenor.com.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.shadow.ShadowTextView;

import sollenor.com.R;

public class OrderEditAddressActivity_ViewBinding implements Unbinder {
  private OrderEditAddressActivity target;

  /**
   * Binds against the activity's window decor view, so the layout must be set before this runs.
   */
  public OrderEditAddressActivity_ViewBinding(OrderEditAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderEditAddressActivity_ViewBinding(OrderEditAddressActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, naming the field in
    // the message.
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", EditText.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", ShadowTextView.class);
    target.img_location = Utils.findRequiredViewAsType(source, R.id.img_location, "field 'img_location'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderEditAddressActivity target = this.target;
    // A second unbind throws; target is cleared first, then every bound field is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edName = null;
    target.edPhone = null;
    target.tvAddress = null;
    target.edAddress = null;
    target.tvNext = null;
    target.img_location = null;
  }
}
