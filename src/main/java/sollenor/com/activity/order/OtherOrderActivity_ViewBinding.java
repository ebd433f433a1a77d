/*
 * Finds the tab strip, the ViewPager and the text field of OtherOrderActivity by id under a root
 * view and clears them on unbind. The one-argument constructor uses the activity window's decor
 * view as that root. Each lookup is required and cast to the named class.
 */
package sollenor.com.activity.order;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;
import sollenor.com.widget.CustomSlidingTablayout;

public class OtherOrderActivity_ViewBinding implements Unbinder {
  private OtherOrderActivity target;

  public OtherOrderActivity_ViewBinding(OtherOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OtherOrderActivity_ViewBinding(OtherOrderActivity target, View source) {
    this.target = target;

    // The order of these lookups matters only for which field is already set if a later lookup
    // fails.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CustomSlidingTablayout.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
    target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
  }

  @Override
  public void unbind() {
    OtherOrderActivity target = this.target;
    // Unbinding is allowed once: target is nulled first, so a repeat call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vp_content = null;
    target.ed_content = null;
  }
}
