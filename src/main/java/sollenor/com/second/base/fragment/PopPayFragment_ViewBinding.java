/*
 * Sets the fragment's sw_rcy field from the layout, and the lookup fails if no view with that id
 * and type is found. unbind clears it again.
 */
package sollenor.com.second.base.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

public class PopPayFragment_ViewBinding implements Unbinder {
  private PopPayFragment target;

  public PopPayFragment_ViewBinding(PopPayFragment target, View source) {
    this.target = target;

    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    PopPayFragment target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw_rcy = null;
  }
}
