/*
 * Looks up the seven views that KnockTXActivity annotates with @BindView, assigns them to its
 * fields, and nulls them all in unbind. The one-argument constructor binds against the window's
 * decor view, so the views must already be in that hierarchy. findRequiredViewAsType fails when an
 * id is missing or the view has another type. A second unbind throws IllegalStateException because
 * target is cleared on the first.
 */
package sollenor.com.activity.shop.exercise;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;

public class KnockTXActivity_ViewBinding implements Unbinder {
  private KnockTXActivity target;

  public KnockTXActivity_ViewBinding(KnockTXActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KnockTXActivity_ViewBinding(KnockTXActivity target, View source) {
    this.target = target;

    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.ed_zfb = Utils.findRequiredViewAsType(source, R.id.ed_zfb, "field 'ed_zfb'", EditText.class);
    target.ed_number = Utils.findRequiredViewAsType(source, R.id.ed_number, "field 'ed_number'", EditText.class);
    target.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", EditText.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.tx_tx = Utils.findRequiredViewAsType(source, R.id.tx_tx, "field 'tx_tx'", TextView.class);
  }

  @Override
  public void unbind() {
    KnockTXActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_count = null;
    target.tv_confirm = null;
    target.ed_zfb = null;
    target.ed_number = null;
    target.ed_name = null;
    target.ed_phone = null;
    target.tx_tx = null;
  }
}
