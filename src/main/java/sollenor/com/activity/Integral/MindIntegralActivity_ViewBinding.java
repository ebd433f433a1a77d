/*
 * Looks up seventeen views of a MindIntegralActivity in a root view, stores them in its fields,
 * and clears those fields again on unbind. Each lookup goes through Butterknife's
 * Utils.findRequiredViewAsType, which throws when the id is absent or the view has another type;
 * the quoted "field '...'" text names the field in that message. The fields come in two parallel
 * groups of eight, the second with a 2 suffix, plus one Button.
 */
package sollenor.com.activity.Integral;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;

/**
 * Binds the views of MindIntegralActivity that its @BindView fields name.
 */
public class MindIntegralActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null to mark the bindings as cleared.
   */
  private MindIntegralActivity target;

  public MindIntegralActivity_ViewBinding(MindIntegralActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public MindIntegralActivity_ViewBinding(MindIntegralActivity target, View source) {
    this.target = target;

    // Here every field name equals its id name; renaming either side means changing the matching
    // line.
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
    target.ll_add = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'll_add'", LinearLayout.class);
    target.ll_del = Utils.findRequiredViewAsType(source, R.id.ll_del, "field 'll_del'", LinearLayout.class);
    target.total_balance = Utils.findRequiredViewAsType(source, R.id.total_balance, "field 'total_balance'", TextView.class);
    target.recharge_money = Utils.findRequiredViewAsType(source, R.id.recharge_money, "field 'recharge_money'", TextView.class);
    target.pay_money = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'pay_money'", TextView.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.tv_tx = Utils.findRequiredViewAsType(source, R.id.tv_tx, "field 'tv_tx'", TextView.class);
    // The second group mirrors the first, with each id and field suffixed 2.
    target.ll_all2 = Utils.findRequiredViewAsType(source, R.id.ll_all2, "field 'll_all2'", LinearLayout.class);
    target.ll_add2 = Utils.findRequiredViewAsType(source, R.id.ll_add2, "field 'll_add2'", LinearLayout.class);
    target.ll_del2 = Utils.findRequiredViewAsType(source, R.id.ll_del2, "field 'll_del2'", LinearLayout.class);
    target.total_balance2 = Utils.findRequiredViewAsType(source, R.id.total_balance2, "field 'total_balance2'", TextView.class);
    target.recharge_money2 = Utils.findRequiredViewAsType(source, R.id.recharge_money2, "field 'recharge_money2'", TextView.class);
    target.pay_money2 = Utils.findRequiredViewAsType(source, R.id.pay_money2, "field 'pay_money2'", TextView.class);
    target.tv_pay2 = Utils.findRequiredViewAsType(source, R.id.tv_pay2, "field 'tv_pay2'", TextView.class);
    target.tv_tx2 = Utils.findRequiredViewAsType(source, R.id.tv_tx2, "field 'tv_tx2'", TextView.class);
    // bt_red must be a Button; any other view type under that id fails the type check.
    target.bt_red = Utils.findRequiredViewAsType(source, R.id.bt_red, "field 'bt_red'", Button.class);
  }

  @Override
  public void unbind() {
    MindIntegralActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, code in the activity that touches these fields sees null.
    target.ll_all = null;
    target.ll_add = null;
    target.ll_del = null;
    target.total_balance = null;
    target.recharge_money = null;
    target.pay_money = null;
    target.tv_pay = null;
    target.tv_tx = null;
    target.ll_all2 = null;
    target.ll_add2 = null;
    target.ll_del2 = null;
    target.total_balance2 = null;
    target.recharge_money2 = null;
    target.pay_money2 = null;
    target.tv_pay2 = null;
    target.tv_tx2 = null;
    target.bt_red = null;
  }
}
