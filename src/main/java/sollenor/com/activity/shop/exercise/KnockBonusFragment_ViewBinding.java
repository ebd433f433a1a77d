/*
 * Finds the pull-to-refresh frame and the swipe list for KnockBonusFragment in the fragment's root
 * view and assigns them to its fields. unbind clears both and throws on a repeated call.
 */
package sollenor.com.activity.shop.exercise;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class KnockBonusFragment_ViewBinding implements Unbinder {
  private KnockBonusFragment target;

  /**
   * Only a root-view constructor is offered, because a fragment has no window of its own to
   * search.
   */
  public KnockBonusFragment_ViewBinding(KnockBonusFragment target, View source) {
    this.target = target;

    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    KnockBonusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrRefresh = null;
    target.sw_rcy = null;
  }
}
