/*
 * Looks up the SwipeRecyclerView of LuckyListActivity by id and assigns it to sw_rcy, searching
 * from the window decor view when no root is given. unbind clears that field and the stored
 * target. It throws IllegalStateException when called after the bindings were cleared.
 */
package sollenor.com.second.luckyturntable;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

public class LuckyListActivity_ViewBinding implements Unbinder {
  private LuckyListActivity target;

  public LuckyListActivity_ViewBinding(LuckyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LuckyListActivity_ViewBinding(LuckyListActivity target, View source) {
    this.target = target;

    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    LuckyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw_rcy = null;
  }
}
