/*
 * Butter Knife binding that fills TakeOutStoreSchoolSelectActivity's two text views,
 * pull-to-refresh frame and recycler view from a root view, the window's decor view by default,
 * and nulls all four on unbind. Each lookup throws if its id is absent or names another view type,
 * so the layout must contain all four.
 */
package sollenor.com.second.takeout.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class TakeOutStoreSchoolSelectActivity_ViewBinding implements Unbinder {
  private TakeOutStoreSchoolSelectActivity target;

  public TakeOutStoreSchoolSelectActivity_ViewBinding(TakeOutStoreSchoolSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TakeOutStoreSchoolSelectActivity_ViewBinding(TakeOutStoreSchoolSelectActivity target,
      View source) {
    this.target = target;

    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    TakeOutStoreSchoolSelectActivity target = this.target;
    // A second unbind finds target null and throws; clearing it first keeps the fields from being
    // nulled twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_1 = null;
    target.tv_2 = null;
    target.ptrRefresh = null;
    target.sw_rcy = null;
  }
}
