/*
 * Binds the swipe recycler and next-step text view of a RefreshStoreInfoActivity by id, under the
 * given root or the window's decor view, and nulls both fields on unbind.
 */
package sollenor.com.store;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

public class RefreshStoreInfoActivity_ViewBinding implements Unbinder {
  private RefreshStoreInfoActivity target;

  public RefreshStoreInfoActivity_ViewBinding(RefreshStoreInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RefreshStoreInfoActivity_ViewBinding(RefreshStoreInfoActivity target, View source) {
    this.target = target;

    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
  }

  @Override
  public void unbind() {
    RefreshStoreInfoActivity target = this.target;
    // Throws on a repeat call, because the first unbind already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw_rcy = null;
    target.tv_next = null;
  }
}
