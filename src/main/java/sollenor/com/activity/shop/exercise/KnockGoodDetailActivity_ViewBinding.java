/*
 * Connects each view field of KnockGoodDetailActivity to its view in a source view found by id,
 * and releases those fields again. The one-argument constructor uses the activity window's decor
 * view as the source. unbind clears the same fields that were bound and works only once.
 */
package sollenor.com.activity.shop.exercise;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import sollenor.com.R;
import sollenor.com.second.live.myXUI.BannerLayout;

public class KnockGoodDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null afterwards marks the bindings as released.
   */
  private KnockGoodDetailActivity target;

  public KnockGoodDetailActivity_ViewBinding(KnockGoodDetailActivity target) {
    // Looks up views in the decor view, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public KnockGoodDetailActivity_ViewBinding(KnockGoodDetailActivity target, View source) {
    this.target = target;

    // Each lookup finds the id in source and casts the view. A missing view or a wrong type throws
    // IllegalStateException naming the quoted field.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerLayout.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.tv_sell = Utils.findRequiredViewAsType(source, R.id.tv_sell, "field 'tv_sell'", TextView.class);
    target.tv_mark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tv_mark'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_stock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tv_stock'", TextView.class);
    target.tv_postage = Utils.findRequiredViewAsType(source, R.id.tv_postage, "field 'tv_postage'", TextView.class);
    target.tv_ensures = Utils.findRequiredViewAsType(source, R.id.tv_ensures, "field 'tv_ensures'", TextView.class);
    target.tv_guige = Utils.findRequiredViewAsType(source, R.id.tv_guige, "field 'tv_guige'", TextView.class);
    target.rl_guige = Utils.findRequiredViewAsType(source, R.id.rl_guige, "field 'rl_guige'", RelativeLayout.class);
    target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
    target.img_col = Utils.findRequiredViewAsType(source, R.id.img_col, "field 'img_col'", ImageView.class);
    target.ll_collect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'll_collect'", LinearLayout.class);
    target.rl_ensures = Utils.findRequiredViewAsType(source, R.id.rl_ensures, "field 'rl_ensures'", RelativeLayout.class);
    target.img_shared = Utils.findRequiredViewAsType(source, R.id.img_shared, "field 'img_shared'", ImageView.class);
    target.tv_gb_num = Utils.findRequiredViewAsType(source, R.id.tv_gb_num, "field 'tv_gb_num'", TextView.class);
    target.rl_gb = Utils.findRequiredViewAsType(source, R.id.rl_gb, "field 'rl_gb'", RelativeLayout.class);
    target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
    target.ll_new_zero = Utils.findRequiredViewAsType(source, R.id.ll_new_zero, "field 'll_new_zero'", LinearLayout.class);
    target.img_new_zero = Utils.findRequiredViewAsType(source, R.id.img_new_zero, "field 'img_new_zero'", RoundedImageView.class);
    target.tv_new_zero_title = Utils.findRequiredViewAsType(source, R.id.tv_new_zero_title, "field 'tv_new_zero_title'", TextView.class);
    target.tv_new_zero_stock = Utils.findRequiredViewAsType(source, R.id.tv_new_zero_stock, "field 'tv_new_zero_stock'", TextView.class);
    target.tv_new_zero_price = Utils.findRequiredViewAsType(source, R.id.tv_new_zero_price, "field 'tv_new_zero_price'", TextView.class);
    target.tv_new_zero_price_org = Utils.findRequiredViewAsType(source, R.id.tv_new_zero_price_org, "field 'tv_new_zero_price_org'", TextView.class);
  }

  @Override
  public void unbind() {
    KnockGoodDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not use these fields, since each one is null.
    target.banner = null;
    target.tv_pay = null;
    target.tv_sell = null;
    target.tv_mark = null;
    target.tv_name = null;
    target.tv_count = null;
    target.tv_stock = null;
    target.tv_postage = null;
    target.tv_ensures = null;
    target.tv_guige = null;
    target.rl_guige = null;
    target.tv_intro = null;
    target.img_col = null;
    target.ll_collect = null;
    target.rl_ensures = null;
    target.img_shared = null;
    target.tv_gb_num = null;
    target.rl_gb = null;
    target.ll_price = null;
    target.ll_new_zero = null;
    target.img_new_zero = null;
    target.tv_new_zero_title = null;
    target.tv_new_zero_stock = null;
    target.tv_new_zero_price = null;
    target.tv_new_zero_price_org = null;
  }
}
