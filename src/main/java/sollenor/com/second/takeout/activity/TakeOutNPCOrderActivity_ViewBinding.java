/*
 * Binds the pager, the sliding tab strip and the centre header image of TakeOutNPCOrderActivity to
 * its fields by id. On unbind it sets them to null so the activity no longer holds the views.
 */
package sollenor.com.second.takeout.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;
import sollenor.com.widget.CustomSlidingTablayout;

public class TakeOutNPCOrderActivity_ViewBinding implements Unbinder {
  private TakeOutNPCOrderActivity target;

  @UiThread
  public TakeOutNPCOrderActivity_ViewBinding(TakeOutNPCOrderActivity target) {
    // The search starts from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeOutNPCOrderActivity_ViewBinding(TakeOutNPCOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so the layout and the fields must agree.
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CustomSlidingTablayout.class);
    target.iv_center = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'iv_center'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeOutNPCOrderActivity target = this.target;
    // Guards against unbinding twice, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContent = null;
    target.tabLayout = null;
    target.iv_center = null;
  }
}
