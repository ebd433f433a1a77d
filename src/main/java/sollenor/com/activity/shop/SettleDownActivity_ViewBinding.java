/*
 * Connects each view field of SettleDownActivity to the layout view with the same id, and clears
 * them again. The one-argument constructor searches the window's decor view, while the
 * two-argument one searches a given view. Each lookup uses ButterKnife's required-view helper,
 * which fails with the quoted field name if the view is missing or of another type. unbind can run
 * only once: it drops the target and sets every bound field to null.
 */
package sollenor.com.activity.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.widget.TagTextView;

/**
 * Holds the activity until unbind clears it.
 */
public class SettleDownActivity_ViewBinding implements Unbinder {
  private SettleDownActivity target;

  public SettleDownActivity_ViewBinding(SettleDownActivity target) {
    // The decor view covers the whole window, so any id in the activity's layout is found.
    this(target, target.getWindow().getDecorView());
  }

  public SettleDownActivity_ViewBinding(SettleDownActivity target, View source) {
    this.target = target;

    // The field order follows the declarations in the activity; each id must exist in the layout
    // set by setResLayout.
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TagTextView.class);
    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_name_phone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'tv_name_phone'", TextView.class);
    target.no_address = Utils.findRequiredViewAsType(source, R.id.no_address, "field 'no_address'", TextView.class);
    target.item_address2 = Utils.findRequiredViewAsType(source, R.id.item_address2, "field 'item_address2'", LinearLayout.class);
    target.item_address3 = Utils.findRequiredViewAsType(source, R.id.item_address3, "field 'item_address3'", LinearLayout.class);
    target.rl_gb = Utils.findRequiredViewAsType(source, R.id.rl_gb, "field 'rl_gb'", RelativeLayout.class);
    target.tv_gb = Utils.findRequiredViewAsType(source, R.id.tv_gb, "field 'tv_gb'", TextView.class);
    target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btnSwitch, "field 'btnSwitch'", SwitchButton.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
  }

  @Override
  public void unbind() {
    SettleDownActivity target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a later call fails at the check above.
    this.target = null;

    // Nulling the fields lets the views be released with the activity; any code that reads them
    // after this will get null.
    target.tv_tag = null;
    target.sw_rcy = null;
    target.tv_next = null;
    target.tv_count = null;
    target.tv_price = null;
    target.tv_name_phone = null;
    target.no_address = null;
    target.item_address2 = null;
    target.item_address3 = null;
    target.rl_gb = null;
    target.tv_gb = null;
    target.btnSwitch = null;
    target.rb1 = null;
    target.rb2 = null;
    target.et_address = null;
    target.et_phone = null;
    target.et_name = null;
  }
}
