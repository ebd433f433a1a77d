/*
 * Binds the nineteen views of StoreHomeInfoActivity by id into its fields and sets each back to
 * null on unbind. Binding runs entirely in the constructor, so the activity's layout must already
 * be in place when it is created. Unbind may be called only once.
 */
package sollenor.com.store;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.xuexiang.xui.widget.banner.recycler.BannerLayout;

import sollenor.com.R;
import sollenor.com.widget.CustomSlidingTablayout;
import sollenor.com.widget.PileLayout;

public class StoreHomeInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; its null state marks the bindings as cleared.
   */
  private StoreHomeInfoActivity target;

  /**
   * Without an explicit root, lookups start from the activity window's decor view.
   */
  public StoreHomeInfoActivity_ViewBinding(StoreHomeInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreHomeInfoActivity_ViewBinding(StoreHomeInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws instead of returning null when the id is missing or the view has another
    // type. A layout lacking any of these ids therefore fails here, not later in the activity.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tv_gg = Utils.findRequiredViewAsType(source, R.id.tv_gg, "field 'tv_gg'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.llCtb = Utils.findRequiredViewAsType(source, R.id.ll_ctb, "field 'llCtb'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlHome = Utils.findRequiredViewAsType(source, R.id.rl_home, "field 'rlHome'", RelativeLayout.class);
    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CollapsingToolbarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CustomSlidingTablayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", CoordinatorLayout.class);
    target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
    target.img_collect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'img_collect'", ImageView.class);
    target.img_shared = Utils.findRequiredViewAsType(source, R.id.img_shared, "field 'img_shared'", ImageView.class);
    // The field named pile is found under the id pile_layout. The name and id differ, so renaming
    // either must keep this pairing.
    target.pile = Utils.findRequiredViewAsType(source, R.id.pile_layout, "field 'pile'", PileLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before the views are nulled, so a
    // second unbind throws IllegalStateException.
    StoreHomeInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity stops referring to its views after unbind. A new
    // field bound above needs a matching line here.
    target.banner = null;
    target.img = null;
    target.tvName = null;
    target.tvId = null;
    target.tv_gg = null;
    target.tvCount = null;
    target.llCtb = null;
    target.back = null;
    target.tvTitle = null;
    target.rlHome = null;
    target.ctb = null;
    target.tabLayout = null;
    target.appbar = null;
    target.vpContent = null;
    target.scroll = null;
    target.ed_content = null;
    target.img_collect = null;
    target.img_shared = null;
    target.pile = null;
  }
}
