/*
 * Assigns the fragment's single SwipeRecyclerView field from the inflated layout by id and sets it
 * back to null on unbind. The lookup fails if the view is missing or has another type.
 */
package sollenor.com.second.takeout.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

public class TakeOutStore2Fragment_ViewBinding implements Unbinder {
  private TakeOutStore2Fragment target;

  public TakeOutStore2Fragment_ViewBinding(TakeOutStore2Fragment target, View source) {
    this.target = target;

    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    TakeOutStore2Fragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw_rcy = null;
  }
}
