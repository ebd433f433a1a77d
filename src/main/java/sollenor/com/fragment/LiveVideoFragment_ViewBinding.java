/*
 * Connects LiveVideoFragment to the views of its inflated layout. The constructor looks up eight
 * views by id in the given root and stores each one, cast to its declared type, in a field of the
 * fragment. unbind clears those fields again, and it may be called only once per binding.
 */
package sollenor.com.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.layout.XUILinearLayout;

import sollenor.com.R;
import sollenor.com.widget.CustomSlidingTablayout;

public class LiveVideoFragment_ViewBinding implements Unbinder {
  private LiveVideoFragment target;

  @UiThread
  public LiveVideoFragment_ViewBinding(LiveVideoFragment target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or if the view is not of the requested
    // class; the quoted field name only labels that error.
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", XUILinearLayout.class);
    target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", TextView.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CustomSlidingTablayout.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
  }

  @Override
  public void unbind() {
    LiveVideoFragment target = this.target;
    // A second call finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_search = null;
    target.ed_content = null;
    target.vp_content = null;
    target.tabLayout = null;
    target.fl = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
  }
}
