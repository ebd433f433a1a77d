/*
 * Connects each view field of TakeOutStoreActivity to the view with the matching resource id
 * inside a root view, and sets them back to null on unbind. The constructor fills all twenty-one
 * fields at once, so the activity can use them right after binding. unbind may run once per
 * binding: it drops the target reference first, so a repeat call throws instead of touching the
 * activity again.
 */
package sollenor.com.second.takeout.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import sollenor.com.R;
import sollenor.com.widget.CustomSlidingTablayout;

public class TakeOutStoreActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are set; null after unbind, which is how a repeated unbind is
   * detected.
   */
  private TakeOutStoreActivity target;

  @UiThread
  public TakeOutStoreActivity_ViewBinding(TakeOutStoreActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set as content
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeOutStoreActivity_ViewBinding(TakeOutStoreActivity target, View source) {
    // The target is stored first so unbind can later clear the same activity's fields.
    this.target = target;

    // findRequiredViewAsType fails with an exception that names the field if the id is missing
    // from the root or the view has a different class, so a layout change surfaces here instead of
    // as a later null field.
    target.llCtb = Utils.findRequiredViewAsType(source, R.id.ll_ctb, "field 'llCtb'", LinearLayout.class);
    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CollapsingToolbarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CustomSlidingTablayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", CoordinatorLayout.class);
    target.ll_cart = Utils.findRequiredViewAsType(source, R.id.ll_cart, "field 'll_cart'", LinearLayout.class);
    target.iv_takeout_shop = Utils.findRequiredViewAsType(source, R.id.iv_takeout_shop, "field 'iv_takeout_shop'", ImageView.class);
    target.iv_cart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'iv_cart'", ImageView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    // tv_price and tv_send are protected in the activity; this class shares its package, so it can
    // set them like the others.
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
    target.tv_star = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tv_star'", TextView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.btn_go = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'btn_go'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field, so the nulling below still reaches
    // the activity.
    TakeOutStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind sees null and throws "Bindings already
    // cleared."
    this.target = null;

    // Each view is released so the activity no longer refers to views of a torn-down layout; using
    // one afterwards gives a NullPointerException.
    target.llCtb = null;
    target.ctb = null;
    target.tabLayout = null;
    target.appbar = null;
    target.vpContent = null;
    target.scroll = null;
    target.ll_cart = null;
    target.iv_takeout_shop = null;
    target.iv_cart = null;
    target.iv_bg = null;
    target.tv_tip = null;
    target.tv_price = null;
    target.tv_send = null;
    target.textView8 = null;
    target.tv_star = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_address = null;
    target.tv_state = null;
    target.btn_go = null;
  }
}
