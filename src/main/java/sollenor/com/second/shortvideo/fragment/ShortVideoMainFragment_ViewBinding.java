/*
 * Finds the pager and the root layout for ShortVideoMainFragment under source and assigns them to
 * its fields, throwing if either is missing. unbind nulls both fields and throws on a second call.
 */
package sollenor.com.second.shortvideo.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;

public class ShortVideoMainFragment_ViewBinding implements Unbinder {
  private ShortVideoMainFragment target;

  public ShortVideoMainFragment_ViewBinding(ShortVideoMainFragment target, View source) {
    this.target = target;

    target.view_pager2 = Utils.findRequiredViewAsType(source, R.id.view_pager2, "field 'view_pager2'", ViewPager2.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShortVideoMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw.
    this.target = null;

    target.view_pager2 = null;
    target.ll_main = null;
  }
}
