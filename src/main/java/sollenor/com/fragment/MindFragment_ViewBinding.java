/*
 * Connects MindFragment to the views of its inflated layout. The constructor finds each required
 * view by id in the given root and stores it, cast to the field's type, in the fragment: the
 * refresh frame, order-related rows, commission texts, profile views and three Flexbox containers.
 * unbind releases the binding by clearing its own reference and then nulling every one of those
 * fields. It must follow the constructor and may run only once.
 */
package sollenor.com.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import sollenor.com.R;
import sollenor.com.widget.MindReletiveLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MindFragment_ViewBinding implements Unbinder {
  private MindFragment target;

  /**
   * Runs on the UI thread after the layout is inflated. source must contain all twenty-seven ids,
   * since every lookup is required and fails with an exception naming the field when one is
   * missing.
   */
  @UiThread
  public MindFragment_ViewBinding(MindFragment target, View source) {
    this.target = target;

    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.ll_vertify = Utils.findRequiredViewAsType(source, R.id.ll_vertify, "field 'll_vertify'", LinearLayout.class);
    target.tv_all_order = Utils.findRequiredViewAsType(source, R.id.tv_all_order, "field 'tv_all_order'", TextView.class);
    target.ll_pay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
    target.ll_send = Utils.findRequiredViewAsType(source, R.id.ll_send, "field 'll_send'", LinearLayout.class);
    target.ll_reveive = Utils.findRequiredViewAsType(source, R.id.ll_reveive, "field 'll_reveive'", LinearLayout.class);
    target.ll_commend = Utils.findRequiredViewAsType(source, R.id.ll_commend, "field 'll_commend'", LinearLayout.class);
    target.ll_refund = Utils.findRequiredViewAsType(source, R.id.ll_refund, "field 'll_refund'", LinearLayout.class);
    // The view at rl_pay must be a MindReletiveLayout or a subclass of it, or the cast in the
    // lookup fails.
    target.rl_pay = Utils.findRequiredViewAsType(source, R.id.rl_pay, "field 'rl_pay'", MindReletiveLayout.class);
    target.img_set = Utils.findRequiredViewAsType(source, R.id.img_set, "field 'img_set'", ImageView.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.tv_commission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tv_commission'", TextView.class);
    target.ll_com_all = Utils.findRequiredViewAsType(source, R.id.ll_com_all, "field 'll_com_all'", LinearLayout.class);
    target.ll_com_avi = Utils.findRequiredViewAsType(source, R.id.ll_com_avi, "field 'll_com_avi'", LinearLayout.class);
    // img_head is fetched as a RoundedImageView, so a plain ImageView at this id fails the cast.
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_ids = Utils.findRequiredViewAsType(source, R.id.tv_ids, "field 'tv_ids'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_commission_all = Utils.findRequiredViewAsType(source, R.id.tv_commission_all, "field 'tv_commission_all'", TextView.class);
    target.tv_commission_avi = Utils.findRequiredViewAsType(source, R.id.tv_commission_avi, "field 'tv_commission_avi'", TextView.class);
    target.img_vip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'img_vip'", ImageView.class);
    target.tv_fxs = Utils.findRequiredViewAsType(source, R.id.tv_fxs, "field 'tv_fxs'", TextView.class);
    // The three FlexboxLayout views are only bound here; nothing in this class adds children to
    // them.
    target.flex_app = Utils.findRequiredViewAsType(source, R.id.flex_app, "field 'flex_app'", FlexboxLayout.class);
    target.flex_ser = Utils.findRequiredViewAsType(source, R.id.flex_ser, "field 'flex_ser'", FlexboxLayout.class);
    target.flex_live = Utils.findRequiredViewAsType(source, R.id.flex_live, "field 'flex_live'", FlexboxLayout.class);
  }

  @Override
  public void unbind() {
    // The reference is copied to a local and the field cleared before any views are nulled, so a
    // repeated call hits the null check and throws instead of running twice.
    MindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the fragment no longer reaches those views through these
    // fields; the fragment must not use them after this call.
    target.ptrRefresh = null;
    target.rl_main = null;
    target.tv_info = null;
    target.ll_vertify = null;
    target.tv_all_order = null;
    target.ll_pay = null;
    target.ll_send = null;
    target.ll_reveive = null;
    target.ll_commend = null;
    target.ll_refund = null;
    target.rl_pay = null;
    target.img_set = null;
    target.tv_pay = null;
    target.tv_commission = null;
    target.ll_com_all = null;
    target.ll_com_avi = null;
    target.img_head = null;
    target.tv_name = null;
    target.tv_ids = null;
    target.tv_num = null;
    target.tv_commission_all = null;
    target.tv_commission_avi = null;
    target.img_vip = null;
    target.tv_fxs = null;
    target.flex_app = null;
    target.flex_ser = null;
    target.flex_live = null;
  }
}
