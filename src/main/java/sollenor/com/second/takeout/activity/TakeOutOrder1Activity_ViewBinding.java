/*
 * Binds the order screen's view fields and clears them again, following ButterKnife's binder
 * contract. The constructor looks up each id in the source view, checks its type, and assigns it
 * to the matching field on the activity. unbind sets every one of those fields to null and forgets
 * the activity, so calling it a second time throws. The tv_address field is bound from the
 * textView13 id.
 */
package sollenor.com.second.takeout.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.shadow.ShadowTextView;

import sollenor.com.R;

public class TakeOutOrder1Activity_ViewBinding implements Unbinder {
  private TakeOutOrder1Activity target;

  public TakeOutOrder1Activity_ViewBinding(TakeOutOrder1Activity target) {
    // With no source view given, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TakeOutOrder1Activity_ViewBinding(TakeOutOrder1Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view has
    // a different type.
    target.type2 = Utils.findRequiredViewAsType(source, R.id.type2, "field 'type2'", LinearLayout.class);
    target.title_shop = Utils.findRequiredViewAsType(source, R.id.title_shop, "field 'title_shop'", TextView.class);
    target.ll_fl = Utils.findRequiredViewAsType(source, R.id.ll_fl, "field 'll_fl'", LinearLayout.class);
    target.tv_price_1 = Utils.findRequiredViewAsType(source, R.id.tv_price_1, "field 'tv_price_1'", TextView.class);
    target.tv_price_2 = Utils.findRequiredViewAsType(source, R.id.tv_price_2, "field 'tv_price_2'", TextView.class);
    target.tv_price_3 = Utils.findRequiredViewAsType(source, R.id.tv_price_3, "field 'tv_price_3'", TextView.class);
    target.textView15 = Utils.findRequiredViewAsType(source, R.id.textView15, "field 'textView15'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.textView13, "field 'tv_address'", TextView.class);
    target.tv_name_phone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'tv_name_phone'", TextView.class);
    target.cl_address = Utils.findRequiredViewAsType(source, R.id.cl_address, "field 'cl_address'", ConstraintLayout.class);
    target.et_mark = Utils.findRequiredViewAsType(source, R.id.et_mark, "field 'et_mark'", EditText.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", ShadowTextView.class);
  }

  @Override
  public void unbind() {
    TakeOutOrder1Activity target = this.target;
    // Binding can be cleared only once; a repeated call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even though the activity object may still be
    // referenced.
    target.type2 = null;
    target.title_shop = null;
    target.ll_fl = null;
    target.tv_price_1 = null;
    target.tv_price_2 = null;
    target.tv_price_3 = null;
    target.textView15 = null;
    target.tv_price = null;
    target.tv_count = null;
    target.tv_address = null;
    target.tv_name_phone = null;
    target.cl_address = null;
    target.et_mark = null;
    target.tv_next = null;
  }
}
