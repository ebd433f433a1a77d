/*
 * Connects TakeOutAccountDetail1Fragment to its view. The constructor looks up R.id.sw_rcy under
 * source and assigns it to the sw_rcy field. unbind clears that field and the stored target.
 */
package sollenor.com.second.takeout.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

public class TakeOutAccountDetail1Fragment_ViewBinding implements Unbinder {
  private TakeOutAccountDetail1Fragment target;

  public TakeOutAccountDetail1Fragment_ViewBinding(TakeOutAccountDetail1Fragment target,
      View source) {
    this.target = target;

    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    TakeOutAccountDetail1Fragment target = this.target;
    // Guards against a second unbind, since target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw_rcy = null;
  }
}
