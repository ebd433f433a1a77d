/*
 * Fills the product page's view fields by looking up each id under a root view and casting the
 * view to the declared type, then sets every one of them back to null in unbind. The activity
 * constructor uses the window decor view as root, so the layout must already be set when it runs.
 * unbind may be called once: target is dropped first, so a second call throws. The fields set here
 * and the fields cleared in unbind form matching lists, so adding or removing a bound view means
 * editing both.
 */
package sollenor.com.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.xuexiang.xui.widget.banner.recycler.BannerLayout;

import sollenor.com.R;

public class GoodDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as released.
   */
  private GoodDetailActivity target;

  public GoodDetailActivity_ViewBinding(GoodDetailActivity target) {
    // getDecorView needs the activity's window, so this form fits once the content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public GoodDetailActivity_ViewBinding(GoodDetailActivity target, View source) {
    this.target = target;

    // Each call throws if the id is missing under source or if the found view is not of the given
    // class. The quoted string names the field in that message, so it should match the field name.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerLayout.class);
    // tv_pay and tv_add_card, like the other TextView fields, also accept a Button, since Button
    // extends TextView.
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.tv_add_card = Utils.findRequiredViewAsType(source, R.id.tv_add_card, "field 'tv_add_card'", TextView.class);
    target.tv_sell = Utils.findRequiredViewAsType(source, R.id.tv_sell, "field 'tv_sell'", TextView.class);
    target.tv_mark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tv_mark'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_stock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tv_stock'", TextView.class);
    target.tv_postage = Utils.findRequiredViewAsType(source, R.id.tv_postage, "field 'tv_postage'", TextView.class);
    target.tv_ensures = Utils.findRequiredViewAsType(source, R.id.tv_ensures, "field 'tv_ensures'", TextView.class);
    target.tv_guige = Utils.findRequiredViewAsType(source, R.id.tv_guige, "field 'tv_guige'", TextView.class);
    // Containers such as rl_guige are bound as RelativeLayout, so changing their layout element to
    // another layout class breaks the cast here.
    target.rl_guige = Utils.findRequiredViewAsType(source, R.id.rl_guige, "field 'rl_guige'", RelativeLayout.class);
    target.tv_pin = Utils.findRequiredViewAsType(source, R.id.tv_pin, "field 'tv_pin'", TextView.class);
    target.tv_hao = Utils.findRequiredViewAsType(source, R.id.tv_hao, "field 'tv_hao'", TextView.class);
    target.rl_pin = Utils.findRequiredViewAsType(source, R.id.rl_pin, "field 'rl_pin'", RelativeLayout.class);
    target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
    // ImageView fields accept any ImageView subclass found in the layout.
    target.img_col = Utils.findRequiredViewAsType(source, R.id.img_col, "field 'img_col'", ImageView.class);
    // ll_cart and ll_collect must be a LinearLayout or a subclass of it.
    target.ll_cart = Utils.findRequiredViewAsType(source, R.id.ll_cart, "field 'll_cart'", LinearLayout.class);
    target.ll_collect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'll_collect'", LinearLayout.class);
    target.tv_percen = Utils.findRequiredViewAsType(source, R.id.tv_percen, "field 'tv_percen'", TextView.class);
    target.rl_ensures = Utils.findRequiredViewAsType(source, R.id.rl_ensures, "field 'rl_ensures'", RelativeLayout.class);
    target.img_shared = Utils.findRequiredViewAsType(source, R.id.img_shared, "field 'img_shared'", ImageView.class);
    target.rl_shop = Utils.findRequiredViewAsType(source, R.id.rl_shop, "field 'rl_shop'", RelativeLayout.class);
    target.img_shop_head = Utils.findRequiredViewAsType(source, R.id.img_shop_head, "field 'img_shop_head'", ImageView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_enter = Utils.findRequiredViewAsType(source, R.id.tv_enter, "field 'tv_enter'", TextView.class);
    target.img_add = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'img_add'", ImageView.class);
    target.tv_gb_num = Utils.findRequiredViewAsType(source, R.id.tv_gb_num, "field 'tv_gb_num'", TextView.class);
    target.rl_gb = Utils.findRequiredViewAsType(source, R.id.rl_gb, "field 'rl_gb'", RelativeLayout.class);
    target.tv_zero_time = Utils.findRequiredViewAsType(source, R.id.tv_zero_time, "field 'tv_zero_time'", TextView.class);
    target.tv_zero_qiang = Utils.findRequiredViewAsType(source, R.id.tv_zero_qiang, "field 'tv_zero_qiang'", TextView.class);
    target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.tv_zero_price_org = Utils.findRequiredViewAsType(source, R.id.tv_zero_price_org, "field 'tv_zero_price_org'", TextView.class);
    target.tv_zero_price = Utils.findRequiredViewAsType(source, R.id.tv_zero_price, "field 'tv_zero_price'", TextView.class);
    target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
    target.rl_zero = Utils.findRequiredViewAsType(source, R.id.rl_zero, "field 'rl_zero'", RelativeLayout.class);
    target.ll_new_zero = Utils.findRequiredViewAsType(source, R.id.ll_new_zero, "field 'll_new_zero'", LinearLayout.class);
    // img_new_zero is the one field that requires RoundedImageView, so a plain ImageView with this
    // id fails the lookup.
    target.img_new_zero = Utils.findRequiredViewAsType(source, R.id.img_new_zero, "field 'img_new_zero'", RoundedImageView.class);
    target.tv_new_zero_title = Utils.findRequiredViewAsType(source, R.id.tv_new_zero_title, "field 'tv_new_zero_title'", TextView.class);
    target.tv_new_zero_stock = Utils.findRequiredViewAsType(source, R.id.tv_new_zero_stock, "field 'tv_new_zero_stock'", TextView.class);
    target.tv_new_zero_price = Utils.findRequiredViewAsType(source, R.id.tv_new_zero_price, "field 'tv_new_zero_price'", TextView.class);
    target.tv_new_zero_price_org = Utils.findRequiredViewAsType(source, R.id.tv_new_zero_price_org, "field 'tv_new_zero_price_org'", TextView.class);
    // The scroll container must be an androidx NestedScrollView, and the binding fails if the
    // layout uses a plain ScrollView instead.
    target.nscrollview = Utils.findRequiredViewAsType(source, R.id.nscrollview, "field 'nscrollview'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    GoodDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Released before the fields are nulled, so any later unbind call is rejected by the check
    // above.
    this.target = null;

    // Every field bound in the constructor is nulled here in the same order, so the activity keeps
    // no view references through these fields after unbind.
    target.banner = null;
    target.tv_pay = null;
    target.tv_add_card = null;
    target.tv_sell = null;
    target.tv_mark = null;
    target.tv_name = null;
    target.tv_count = null;
    target.tv_stock = null;
    target.tv_postage = null;
    target.tv_ensures = null;
    target.tv_guige = null;
    target.rl_guige = null;
    target.tv_pin = null;
    target.tv_hao = null;
    target.rl_pin = null;
    target.tv_intro = null;
    target.img_col = null;
    target.ll_cart = null;
    target.ll_collect = null;
    target.tv_percen = null;
    target.rl_ensures = null;
    target.img_shared = null;
    target.rl_shop = null;
    target.img_shop_head = null;
    target.tv_shop_name = null;
    target.tv_enter = null;
    target.img_add = null;
    target.tv_gb_num = null;
    target.rl_gb = null;
    target.tv_zero_time = null;
    target.tv_zero_qiang = null;
    target.tv_vip = null;
    target.tv_tag = null;
    target.tv_zero_price_org = null;
    target.tv_zero_price = null;
    target.ll_price = null;
    target.rl_zero = null;
    target.ll_new_zero = null;
    target.img_new_zero = null;
    target.tv_new_zero_title = null;
    target.tv_new_zero_stock = null;
    target.tv_new_zero_price = null;
    target.tv_new_zero_price_org = null;
    target.nscrollview = null;
  }
}
