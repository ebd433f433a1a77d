/*
 * Binds HomeMainFragment's five view fields (tab strip, root constraint layout, pager, search
 * button and logo) to the views with matching ids in the given root, and clears them on unbind.
 * Each lookup fails at construction if the id is absent or the view has another type. unbind is
 * one-shot: it nulls target first, so a second call throws IllegalStateException, and after it the
 * fragment's view fields are null until they are bound again.
 */
package sollenor.com.second.live.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.layout.XUIButton;

import sollenor.com.R;
import sollenor.com.widget.CustomSlidingTablayout;

public class HomeMainFragment_ViewBinding implements Unbinder {
  private HomeMainFragment target;

  public HomeMainFragment_ViewBinding(HomeMainFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CustomSlidingTablayout.class);
    target.cl_main = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'cl_main'", ConstraintLayout.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
    target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", XUIButton.class);
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.cl_main = null;
    target.vp_content = null;
    target.btn_search = null;
    target.img_logo = null;
  }
}
