/*
 * Finds the nine views of OrderSendActivity by id under a root view and clears the same nine on
 * unbind. The one-argument constructor takes the activity window's decor view as that root.
 * findRequiredViewAsType looks each id up and casts it to the named class, and the quoted field
 * text is what it reports if a view is missing or of another type.
 */
package sollenor.com.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.shadow.ShadowTextView;

import sollenor.com.R;
import sollenor.com.widget.LineControllerView;

public class OrderSendActivity_ViewBinding implements Unbinder {
  private OrderSendActivity target;

  public OrderSendActivity_ViewBinding(OrderSendActivity target) {
    // The decor view covers the whole window, so any view in the activity's layout is reachable
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public OrderSendActivity_ViewBinding(OrderSendActivity target, View source) {
    this.target = target;

    // Each field is filled in turn, so a failing lookup stops the constructor before the later
    // fields are set.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tv_scan_tip = Utils.findRequiredViewAsType(source, R.id.tv_scan_tip, "field 'tv_scan_tip'", TextView.class);
    target.lineGs = Utils.findRequiredViewAsType(source, R.id.line_gs, "field 'lineGs'", LineControllerView.class);
    target.ll_order_num = Utils.findRequiredViewAsType(source, R.id.ll_order_num, "field 'll_order_num'", LinearLayout.class);
    target.edDh = Utils.findRequiredViewAsType(source, R.id.ed_dh, "field 'edDh'", EditText.class);
    target.tvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tvScan'", ShadowTextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", ShadowTextView.class);
  }

  @Override
  public void unbind() {
    OrderSendActivity target = this.target;
    // target is nulled before the views, so a second unbind throws IllegalStateException instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tv_scan_tip = null;
    target.lineGs = null;
    target.ll_order_num = null;
    target.edDh = null;
    target.tvScan = null;
    target.tvNext = null;
  }
}
