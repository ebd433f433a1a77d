/*
 * Binds the tag screen's list and refresh layout by id under a root view, which defaults to the
 * window's decor view, and nulls both fields on unbind.
 */
package sollenor.com.second.community.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CommunityTagActivity_ViewBinding implements Unbinder {
  private CommunityTagActivity target;

  public CommunityTagActivity_ViewBinding(CommunityTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommunityTagActivity_ViewBinding(CommunityTagActivity target, View source) {
    this.target = target;

    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
  }

  @Override
  public void unbind() {
    CommunityTagActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw_rcy = null;
    target.ptrRefresh = null;
  }
}
