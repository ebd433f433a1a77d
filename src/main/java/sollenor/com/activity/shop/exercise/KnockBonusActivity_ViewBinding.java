/*
 * Finds the tab strip and the ViewPager for KnockBonusActivity in a root view and assigns them to
 * its fields. The one-argument constructor searches the activity's decor view. unbind clears both
 * fields and throws if it is called a second time.
 */
package sollenor.com.activity.shop.exercise;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;
import sollenor.com.widget.CustomSlidingTablayout;

public class KnockBonusActivity_ViewBinding implements Unbinder {
  private KnockBonusActivity target;

  public KnockBonusActivity_ViewBinding(KnockBonusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KnockBonusActivity_ViewBinding(KnockBonusActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CustomSlidingTablayout.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
  }

  @Override
  public void unbind() {
    KnockBonusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vp_content = null;
  }
}
