/*
 * Assigns the fragment's two SwipeRecyclerView fields from the inflated layout by id and sets them
 * back to null on unbind. findRequiredViewAsType fails if a view is missing or has another type.
 */
package sollenor.com.second.takeout.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

public class TakeOutStore1Fragment_ViewBinding implements Unbinder {
  private TakeOutStore1Fragment target;

  public TakeOutStore1Fragment_ViewBinding(TakeOutStore1Fragment target, View source) {
    this.target = target;

    target.sw_rcy1 = Utils.findRequiredViewAsType(source, R.id.sw_rcy1, "field 'sw_rcy1'", SwipeRecyclerView.class);
    target.sw_rcy2 = Utils.findRequiredViewAsType(source, R.id.sw_rcy2, "field 'sw_rcy2'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    TakeOutStore1Fragment target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw_rcy1 = null;
    target.sw_rcy2 = null;
  }
}
