/*
 * Binds LotteryActivity's panel field to the view with id nine_pan and nulls it on unbind.
 */
package sollenor.com.second.event.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;
import sollenor.com.second.event.view.LotteryNinePanView;

public class LotteryActivity_ViewBinding implements Unbinder {
  private LotteryActivity target;

  public LotteryActivity_ViewBinding(LotteryActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public LotteryActivity_ViewBinding(LotteryActivity target, View source) {
    this.target = target;

    target.luckpan = Utils.findRequiredViewAsType(source, R.id.nine_pan, "field 'luckpan'", LotteryNinePanView.class);
  }

  @Override
  public void unbind() {
    LotteryActivity target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.luckpan = null;
  }
}
