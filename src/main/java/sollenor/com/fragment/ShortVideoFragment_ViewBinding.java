/*
 * Binds the five view fields of ShortVideoFragment from an inflated layout and clears them again.
 * The constructor looks up each view by id and fails if any view is missing or has the wrong type.
 * unbind nulls the same fields and can succeed only once per binding.
 */
package sollenor.com.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.layout.XUILinearLayout;

import sollenor.com.R;
import sollenor.com.widget.CustomSlidingTablayout;

public class ShortVideoFragment_ViewBinding implements Unbinder {
  private ShortVideoFragment target;

  public ShortVideoFragment_ViewBinding(ShortVideoFragment target, View source) {
    this.target = target;

    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", XUILinearLayout.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CustomSlidingTablayout.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
  }

  @Override
  public void unbind() {
    ShortVideoFragment target = this.target;
    // target is cleared before the fields, so a second unbind call finds null and throws instead
    // of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_search = null;
    target.vp_content = null;
    target.tabLayout = null;
    target.fl = null;
    target.ed_content = null;
  }
}
