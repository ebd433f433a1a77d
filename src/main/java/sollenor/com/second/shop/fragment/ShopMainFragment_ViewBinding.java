/*
 * Looks up the eight views that ShopMainFragment declares with BindView in its inflated layout and
 * writes them into its fields, then nulls them all when the binding is released.
 */
package sollenor.com.second.shop.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.layout.XUIButton;

import sollenor.com.R;
import sollenor.com.widget.CustomSlidingTablayout;

public class ShopMainFragment_ViewBinding implements Unbinder {
  private ShopMainFragment target;

  /**
   * Each lookup throws with the field name if the id is missing or the view is not of the declared
   * class, so every field is non-null once this constructor returns.
   */
  public ShopMainFragment_ViewBinding(ShopMainFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CustomSlidingTablayout.class);
    target.cl_main = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'cl_main'", ConstraintLayout.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
    target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", XUIButton.class);
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    target.img_more = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'img_more'", Button.class);
    target.btn_go_cart = Utils.findRequiredViewAsType(source, R.id.btn_go_cart, "field 'btn_go_cart'", Button.class);
    target.btn_phone = Utils.findRequiredViewAsType(source, R.id.btn_phone, "field 'btn_phone'", Button.class);
  }

  @Override
  public void unbind() {
    // Reads and clears the target first, so a second unbind call hits the check and throws instead
    // of clearing again.
    ShopMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.cl_main = null;
    target.vp_content = null;
    target.btn_search = null;
    target.img_logo = null;
    target.img_more = null;
    target.btn_go_cart = null;
    target.btn_phone = null;
  }
}
