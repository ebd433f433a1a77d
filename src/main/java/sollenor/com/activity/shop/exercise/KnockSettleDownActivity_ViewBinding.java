/*
 * Connects KnockSettleDownActivity's ten view fields to the views in its layout by id, and clears
 * them again. The one-argument constructor searches from the activity window's decor view. Each
 * lookup throws an exception naming the field if the id is missing or its view isn't the declared
 * type. This includes the custom widgets TagTextView, SwipeRecyclerView and SwitchButton, so
 * layout changes must keep those classes. unbind may run only once; after it every field is null
 * and the activity must not use them.
 */
package sollenor.com.activity.shop.exercise;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.widget.TagTextView;

public class KnockSettleDownActivity_ViewBinding implements Unbinder {
  private KnockSettleDownActivity target;

  public KnockSettleDownActivity_ViewBinding(KnockSettleDownActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A lookup that fails stops the constructor there, so the fields after it stay unassigned.
   */
  public KnockSettleDownActivity_ViewBinding(KnockSettleDownActivity target, View source) {
    this.target = target;

    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TagTextView.class);
    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_name_phone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'tv_name_phone'", TextView.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.rl_gb = Utils.findRequiredViewAsType(source, R.id.rl_gb, "field 'rl_gb'", RelativeLayout.class);
    target.tv_gb = Utils.findRequiredViewAsType(source, R.id.tv_gb, "field 'tv_gb'", TextView.class);
    target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btnSwitch, "field 'btnSwitch'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    KnockSettleDownActivity target = this.target;
    // The target was cleared by an earlier unbind, so a second call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tag = null;
    target.sw_rcy = null;
    target.tv_next = null;
    target.tv_count = null;
    target.tv_price = null;
    target.tv_name_phone = null;
    target.ll_address = null;
    target.rl_gb = null;
    target.tv_gb = null;
    target.btnSwitch = null;
  }
}
