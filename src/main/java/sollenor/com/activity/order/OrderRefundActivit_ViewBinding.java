/*
 * Finds the two views of OrderRefundActivit by id under a root view and clears them again on
 * unbind. The one-argument constructor uses the activity window's decor view as that root.
 */
package sollenor.com.activity.order;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.shadow.ShadowTextView;

import sollenor.com.R;

public class OrderRefundActivit_ViewBinding implements Unbinder {
  private OrderRefundActivit target;

  public OrderRefundActivit_ViewBinding(OrderRefundActivit target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderRefundActivit_ViewBinding(OrderRefundActivit target, View source) {
    this.target = target;

    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", ShadowTextView.class);
  }

  @Override
  public void unbind() {
    OrderRefundActivit target = this.target;
    // Unbind works once: it nulls target first, so a second call throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edContent = null;
    target.tvNext = null;
  }
}
