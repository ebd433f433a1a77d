/*
 * Binds forty views of an OtherOrderDetailActivity through Butterknife's
 * Utils.findRequiredViewAsType and nulls them again on unbind. Each lookup throws when its id is
 * absent from the root or the view has another type, and the quoted "field '...'" text names the
 * field in that message. Binding runs in field order, so a failed lookup stops partway and leaves
 * the earlier fields set.
 */
package sollenor.com.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.xuexiang.xui.widget.shadow.ShadowTextView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;

/**
 * Binds the views of OtherOrderDetailActivity that its @BindView fields name.
 */
public class OtherOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null so a repeated call is detected.
   */
  private OtherOrderDetailActivity target;

  public OtherOrderDetailActivity_ViewBinding(OtherOrderDetailActivity target) {
    // Uses the decor view as the root, which covers every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public OtherOrderDetailActivity_ViewBinding(OtherOrderDetailActivity target, View source) {
    // target is stored before any lookup, so unbind can reach the activity even when it is called
    // after a partly failed bind.
    this.target = target;

    // Every field name here equals its id name, including the double underscore in tv__store_name;
    // both sides must change together.
    target.rl_gua = Utils.findRequiredViewAsType(source, R.id.rl_gua, "field 'rl_gua'", RelativeLayout.class);
    target.iv_store = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'iv_store'", ImageView.class);
    target.ll_store = Utils.findRequiredViewAsType(source, R.id.ll_store, "field 'll_store'", LinearLayout.class);
    target.tv__store_name = Utils.findRequiredViewAsType(source, R.id.tv__store_name, "field 'tv__store_name'", TextView.class);
    // sw_rcy must be a SwipeRecyclerView and tv_next a ShadowTextView. A plain view under either
    // id fails the type check.
    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", ShadowTextView.class);
    target.ll_state = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'll_state'", LinearLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_orderId = Utils.findRequiredViewAsType(source, R.id.tv_orderId, "field 'tv_orderId'", TextView.class);
    target.tv_copy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    target.tv_create = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tv_create'", TextView.class);
    target.tv_paytime = Utils.findRequiredViewAsType(source, R.id.tv_paytime, "field 'tv_paytime'", TextView.class);
    target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_mark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tv_mark'", TextView.class);
    target.tv_count_good = Utils.findRequiredViewAsType(source, R.id.tv_count_good, "field 'tv_count_good'", TextView.class);
    target.ll_order_state = Utils.findRequiredViewAsType(source, R.id.ll_order_state, "field 'll_order_state'", LinearLayout.class);
    target.tv_price_total = Utils.findRequiredViewAsType(source, R.id.tv_price_total, "field 'tv_price_total'", TextView.class);
    target.tv_je = Utils.findRequiredViewAsType(source, R.id.tv_je, "field 'tv_je'", TextView.class);
    target.tv_post = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tv_post'", TextView.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.rl_pay_type = Utils.findRequiredViewAsType(source, R.id.rl_pay_type, "field 'rl_pay_type'", RelativeLayout.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.tv_ext = Utils.findRequiredViewAsType(source, R.id.tv_ext, "field 'tv_ext'", TextView.class);
    target.tv_gua = Utils.findRequiredViewAsType(source, R.id.tv_gua, "field 'tv_gua'", TextView.class);
    // These five numbered TextView and ImageView pairs are bound alternately, tv1 then img1
    // through tv5 then img5.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'img4'", ImageView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.img5 = Utils.findRequiredViewAsType(source, R.id.img5, "field 'img5'", ImageView.class);
    // This is the last required lookup; once it passes, all forty fields hold views.
    target.img_state = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'img_state'", ImageView.class);
  }

  @Override
  public void unbind() {
    OtherOrderDetailActivity target = this.target;
    // Throws when the bindings were already cleared, so unbind cannot run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same forty fields in the order they were bound; afterwards the activity sees null
    // in each.
    target.rl_gua = null;
    target.iv_store = null;
    target.ll_store = null;
    target.tv__store_name = null;
    target.sw_rcy = null;
    target.tv_next = null;
    target.ll_state = null;
    target.ll_content = null;
    target.tv_state = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.tv_orderId = null;
    target.tv_copy = null;
    target.tv_create = null;
    target.tv_paytime = null;
    target.tv_call = null;
    target.tv_remark = null;
    target.tv_mark = null;
    target.tv_count_good = null;
    target.ll_order_state = null;
    target.tv_price_total = null;
    target.tv_je = null;
    target.tv_post = null;
    target.tv_send = null;
    target.rl_pay_type = null;
    target.tv_pay_type = null;
    target.tv_ext = null;
    target.tv_gua = null;
    target.tv1 = null;
    target.img1 = null;
    target.tv2 = null;
    target.img2 = null;
    target.tv3 = null;
    target.img3 = null;
    target.tv4 = null;
    target.img4 = null;
    target.tv5 = null;
    target.img5 = null;
    target.img_state = null;
  }
}
