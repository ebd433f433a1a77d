/*
 * Binds the four view fields of MindOrderActivity by id from a source view and sets them back to
 * null on unbind. The source defaults to the window's decor view. Each lookup throws if its view
 * is missing or of another type, and unbinding twice throws IllegalStateException.
 */
package sollenor.com.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;
import sollenor.com.widget.CustomSlidingTablayout;

public class MindOrderActivity_ViewBinding implements Unbinder {
  private MindOrderActivity target;

  @UiThread
  public MindOrderActivity_ViewBinding(MindOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MindOrderActivity_ViewBinding(MindOrderActivity target, View source) {
    this.target = target;

    // Each lookup casts to the field's declared type, so the layout's tabLayout view must be a
    // CustomSlidingTablayout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CustomSlidingTablayout.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
    target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
    target.ll_go_other_order = Utils.findRequiredViewAsType(source, R.id.ll_go_other_order, "field 'll_go_other_order'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MindOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so any later unbind call hits the check above.
    this.target = null;

    target.tabLayout = null;
    target.vp_content = null;
    target.ed_content = null;
    target.ll_go_other_order = null;
  }
}
