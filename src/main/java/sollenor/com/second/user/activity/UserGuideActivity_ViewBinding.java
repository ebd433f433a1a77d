/*
 * Binds the guide screen's tab strip and pager from a root view into UserGuideActivity's fields,
 * and nulls them in unbind. Without a source view, the activity window's decor view is searched. A
 * missing id or a wrong view type fails at lookup, and a second unbind throws because the target
 * is already cleared.
 */
package sollenor.com.second.user.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import sollenor.com.R;

public class UserGuideActivity_ViewBinding implements Unbinder {
  private UserGuideActivity target;

  public UserGuideActivity_ViewBinding(UserGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserGuideActivity_ViewBinding(UserGuideActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
  }

  @Override
  public void unbind() {
    UserGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vp_content = null;
  }
}
