/*
 * Fills the activity's view fields by looking each id up under a root view, and sets them back to
 * null on unbind. The one-argument constructor takes the window's decor view as that root, so it
 * can only run once the activity's content view is set. Each lookup throws if its id is missing or
 * the view has another type. The quoted field name goes into that error message. unbind can
 * succeed only once, because it drops target on its first call.
 */
package sollenor.com.activity.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.xuexiang.xui.widget.banner.recycler.BannerLayout;
import sollenor.com.widget.CustomSlidingTablayout;
import sollenor.com.widget.PileLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;

/**
 * Binds the views of StoreHomeActivity that its @BindView fields name.
 */
public class StoreHomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private StoreHomeActivity target;

  public StoreHomeActivity_ViewBinding(StoreHomeActivity target) {
    // The decor view holds the whole window, so ids anywhere in the layout, inside the app bar and
    // collapsing toolbar too, are found from it.
    this(target, target.getWindow().getDecorView());
  }

  public StoreHomeActivity_ViewBinding(StoreHomeActivity target, View source) {
    this.target = target;

    // Every field is set here, before the activity uses any of them. A missing or wrongly typed
    // view stops the whole binding with an IllegalStateException naming the field.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
    target.imgVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'imgVip'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", CoordinatorLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CustomSlidingTablayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.img_shared = Utils.findRequiredViewAsType(source, R.id.img_shared, "field 'img_shared'", ImageView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    // Field pile is bound from id pile_layout; the error text names the field, not the id.
    target.pile = Utils.findRequiredViewAsType(source, R.id.pile_layout, "field 'pile'", PileLayout.class);
    target.rlHome = Utils.findRequiredViewAsType(source, R.id.rl_home, "field 'rlHome'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CollapsingToolbarLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerLayout.class);
    target.llCtb = Utils.findRequiredViewAsType(source, R.id.ll_ctb, "field 'llCtb'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StoreHomeActivity target = this.target;
    // A second unbind lands here, since the first one left this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views; any of these fields read after unbind gives
    // null.
    target.img = null;
    target.imgVip = null;
    target.tvName = null;
    target.tvNext = null;
    target.tvId = null;
    target.scroll = null;
    target.tabLayout = null;
    target.vpContent = null;
    target.back = null;
    target.img_shared = null;
    target.appbar = null;
    target.tv_count = null;
    target.pile = null;
    target.rlHome = null;
    target.tvTitle = null;
    target.ctb = null;
    target.banner = null;
    target.llCtb = null;
  }
}
