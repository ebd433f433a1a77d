/*
 * Wires each view in the order-detail layout to a same-named field of a StoreOrderDetailActivity,
 * and later clears those fields. The one-argument constructor uses the activity's window decor
 * view as the search root, so it must run after the activity's content view is set. The
 * two-argument constructor does all the lookups. unbind may be called at most once; afterwards the
 * activity holds no references to these views.
 */
package sollenor.com.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.shadow.ShadowTextView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

public class StoreOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity. unbind nulls it, which also marks this binding as
   * spent.
   */
  private StoreOrderDetailActivity target;

  public StoreOrderDetailActivity_ViewBinding(StoreOrderDetailActivity target) {
    // The decor view contains the whole window hierarchy, so every id below is searched across the
    // full screen.
    this(target, target.getWindow().getDecorView());
  }

  public StoreOrderDetailActivity_ViewBinding(StoreOrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source tree or the view is not of the given
    // class, and the quoted field text names the field in that message. One missing view aborts
    // the binding, and any fields before it stay set on the activity.
    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", ShadowTextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_orderId = Utils.findRequiredViewAsType(source, R.id.tv_orderId, "field 'tv_orderId'", TextView.class);
    target.tv_copy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    target.tv_copy_phone = Utils.findRequiredViewAsType(source, R.id.tv_copy_phone, "field 'tv_copy_phone'", TextView.class);
    target.tv_create = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tv_create'", TextView.class);
    target.tv_paytime = Utils.findRequiredViewAsType(source, R.id.tv_paytime, "field 'tv_paytime'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_mark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tv_mark'", TextView.class);
    target.tv_count_good = Utils.findRequiredViewAsType(source, R.id.tv_count_good, "field 'tv_count_good'", TextView.class);
    target.tv_price_total = Utils.findRequiredViewAsType(source, R.id.tv_price_total, "field 'tv_price_total'", TextView.class);
    target.tv_je = Utils.findRequiredViewAsType(source, R.id.tv_je, "field 'tv_je'", TextView.class);
    target.tv_post = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tv_post'", TextView.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.tv_ext = Utils.findRequiredViewAsType(source, R.id.tv_ext, "field 'tv_ext'", TextView.class);
    target.tv_ext2 = Utils.findRequiredViewAsType(source, R.id.tv_ext2, "field 'tv_ext2'", TextView.class);
    target.img_state = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'img_state'", ImageView.class);
    target.ll_refund = Utils.findRequiredViewAsType(source, R.id.ll_refund, "field 'll_refund'", LinearLayout.class);
    target.tv_order_state = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tv_order_state'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreOrderDetailActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing, so callers must track
    // whether they have already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so any later unbind hits the check above.
    this.target = null;

    // Nulling every field drops the activity's references to the view tree. Code that touches
    // these fields after unbind gets null.
    target.sw_rcy = null;
    target.tv_next = null;
    target.tv_state = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.tv_orderId = null;
    target.tv_copy = null;
    target.tv_copy_phone = null;
    target.tv_create = null;
    target.tv_paytime = null;
    target.tv_remark = null;
    target.tv_mark = null;
    target.tv_count_good = null;
    target.tv_price_total = null;
    target.tv_je = null;
    target.tv_post = null;
    target.tv_send = null;
    target.tv_ext = null;
    target.tv_ext2 = null;
    target.img_state = null;
    target.ll_refund = null;
    target.tv_order_state = null;
  }
}
