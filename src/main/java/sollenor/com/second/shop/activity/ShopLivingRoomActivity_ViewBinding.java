/*
 * Connects the activity's five @BindView fields to their views. The one-argument constructor
 * searches the window's decor view and the two-argument one searches a given root; each lookup
 * fails if the id is missing or the view has the wrong type. unbind nulls those fields and the
 * stored target, so it may run only once, and a second call throws.
 */
package sollenor.com.second.shop.activity;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mmin18.widget.RealtimeBlurView;

import sollenor.com.R;
import sollenor.com.widget.CustomSlidingTablayout;
import sollenor.com.widget.MindLinearLayout;

public class ShopLivingRoomActivity_ViewBinding implements Unbinder {
  private ShopLivingRoomActivity target;

  public ShopLivingRoomActivity_ViewBinding(ShopLivingRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopLivingRoomActivity_ViewBinding(ShopLivingRoomActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CustomSlidingTablayout.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", RealtimeBlurView.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", MindLinearLayout.class);
    target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
  }

  @Override
  public void unbind() {
    ShopLivingRoomActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vp_content = null;
    target.bg = null;
    target.ll_search = null;
    target.ed_content = null;
  }
}
