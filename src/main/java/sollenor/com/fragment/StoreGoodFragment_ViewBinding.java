/*
 * Binds StoreGoodFragment's sw_rcy field to the required sw_rcy view, failing if the view is
 * missing or not a SwipeRecyclerView. unbind nulls the field and throws if called a second time.
 */
package sollenor.com.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

public class StoreGoodFragment_ViewBinding implements Unbinder {
  private StoreGoodFragment target;

  public StoreGoodFragment_ViewBinding(StoreGoodFragment target, View source) {
    this.target = target;

    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    StoreGoodFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw_rcy = null;
  }
}
