/*
 * Binds the list and next button of EditStoreInfoActivity from its view tree and clears them on
 * unbind. The class holds the target only between bind and unbind.
 */
package sollenor.com.store;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

public class EditStoreInfoActivity_ViewBinding implements Unbinder {
  private EditStoreInfoActivity target;

  public EditStoreInfoActivity_ViewBinding(EditStoreInfoActivity target) {
    // The one-argument form binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EditStoreInfoActivity_ViewBinding(EditStoreInfoActivity target, View source) {
    this.target = target;

    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
  }

  @Override
  public void unbind() {
    EditStoreInfoActivity target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw_rcy = null;
    target.tv_next = null;
  }
}
