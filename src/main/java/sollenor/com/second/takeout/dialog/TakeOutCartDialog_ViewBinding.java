/*
 * Binds the cart dialog's view fields to views looked up by id, and clears them again on unbind.
 */
package sollenor.com.second.takeout.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

public class TakeOutCartDialog_ViewBinding implements Unbinder {
  private TakeOutCartDialog target;

  public TakeOutCartDialog_ViewBinding(TakeOutCartDialog target) {
    // Without a source view, lookups run against the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TakeOutCartDialog_ViewBinding(TakeOutCartDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the expected type, naming the
    // field in the message.
    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    target.tv_clear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tv_clear'", TextView.class);
    target.iv_cart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'iv_cart'", ImageView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.btn_go = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'btn_go'", TextView.class);
  }

  @Override
  public void unbind() {
    TakeOutCartDialog target = this.target;
    // Unbinding twice is rejected: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw_rcy = null;
    target.tv_clear = null;
    target.iv_cart = null;
    target.tv_price = null;
    target.tv_send = null;
    target.btn_go = null;
  }
}
