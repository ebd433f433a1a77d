package sollenor.com.second.shortvideo.fragment;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;

/**
 * Finds the pager for TikTokFragment under source and assigns it to mViewPager, throwing if it is
 * missing. unbind clears it and throws if called twice.
 */
public class TikTokFragment_ViewBinding implements Unbinder {
  private TikTokFragment target;

  public TikTokFragment_ViewBinding(TikTokFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager2, "field 'mViewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    TikTokFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target is what makes a second unbind throw.
    this.target = null;

    target.mViewPager = null;
  }
}
