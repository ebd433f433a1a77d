/*
 * Binds KnockSliceActivity's ptrRefresh and sw_rcy fields to views by id and clears them on
 * unbind. The one-argument constructor searches the window's decor view. findRequiredViewAsType
 * fails if a view is missing or of another type, and a second unbind throws IllegalStateException
 * because target is cleared on the first.
 */
package sollenor.com.activity.shop.exercise;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class KnockSliceActivity_ViewBinding implements Unbinder {
  private KnockSliceActivity target;

  public KnockSliceActivity_ViewBinding(KnockSliceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KnockSliceActivity_ViewBinding(KnockSliceActivity target, View source) {
    this.target = target;

    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    KnockSliceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrRefresh = null;
    target.sw_rcy = null;
  }
}
