/*
 * Binds the order screen's recycler view by id from the window or a given view. unbind clears that
 * field and throws if it has already been cleared once.
 */
package sollenor.com.second.takeout.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

public class TakeOutOrder2Activity_ViewBinding implements Unbinder {
  private TakeOutOrder2Activity target;

  public TakeOutOrder2Activity_ViewBinding(TakeOutOrder2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TakeOutOrder2Activity_ViewBinding(TakeOutOrder2Activity target, View source) {
    this.target = target;

    // Fails with the quoted field name if sw_rcy is missing or is not a SwipeRecyclerView.
    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    TakeOutOrder2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw_rcy = null;
  }
}
