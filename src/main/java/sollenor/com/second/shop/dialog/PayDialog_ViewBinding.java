/*
 * Binds the dialog's swipe list and back image fields to views found under a source view, by
 * default the dialog window's decor view, and clears them again in unbind. unbind may run only
 * once, since the target is nulled first and a second call throws IllegalStateException.
 */
package sollenor.com.second.shop.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

public class PayDialog_ViewBinding implements Unbinder {
  private PayDialog target;

  public PayDialog_ViewBinding(PayDialog target) {
    // Needs the dialog's window to exist already, since its decor view is the root searched.
    this(target, target.getWindow().getDecorView());
  }

  public PayDialog_ViewBinding(PayDialog target, View source) {
    this.target = target;

    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.back, "field 'iv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    PayDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw_rcy = null;
    target.iv_back = null;
  }
}
