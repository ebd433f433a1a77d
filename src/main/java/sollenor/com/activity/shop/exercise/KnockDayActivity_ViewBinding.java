/*
 * Finds the pull-to-refresh frame, the day-amount text and the swipe list for KnockDayActivity in
 * a root view and assigns them to its fields. unbind clears the fields once and throws if it is
 * called again.
 */
package sollenor.com.activity.shop.exercise;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class KnockDayActivity_ViewBinding implements Unbinder {
  private KnockDayActivity target;

  public KnockDayActivity_ViewBinding(KnockDayActivity target) {
    // The decor view covers the whole window, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public KnockDayActivity_ViewBinding(KnockDayActivity target, View source) {
    this.target = target;

    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.tv_day_money = Utils.findRequiredViewAsType(source, R.id.tv_day_money, "field 'tv_day_money'", TextView.class);
    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    KnockDayActivity target = this.target;
    // A repeated unbind fails here because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrRefresh = null;
    target.tv_day_money = null;
    target.sw_rcy = null;
  }
}
