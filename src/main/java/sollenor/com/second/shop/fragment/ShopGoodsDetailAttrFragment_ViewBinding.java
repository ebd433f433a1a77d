/*
 * Connects the spec picker fragment's twelve views to the views found by id in source, and unbind
 * later sets every one of those fields back to null. ShopGoodsDetailAttrFragment uses these fields
 * in initView and initClick, so they have to be assigned before those methods run.
 */
package sollenor.com.second.shop.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import sollenor.com.R;

public class ShopGoodsDetailAttrFragment_ViewBinding implements Unbinder {
  private ShopGoodsDetailAttrFragment target;

  public ShopGoodsDetailAttrFragment_ViewBinding(ShopGoodsDetailAttrFragment target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is of another type, so the
    // layout must contain all twelve ids.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.cl_main = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'cl_main'", ConstraintLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_stock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tv_stock'", TextView.class);
    target.tv_del = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tv_del'", TextView.class);
    target.tv_gecount = Utils.findRequiredViewAsType(source, R.id.tv_gecount, "field 'tv_gecount'", TextView.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
    target.tv_pop_add_card = Utils.findRequiredViewAsType(source, R.id.tv_pop_add_card, "field 'tv_pop_add_card'", TextView.class);
    target.tv_pop_pay = Utils.findRequiredViewAsType(source, R.id.tv_pop_pay, "field 'tv_pop_pay'", TextView.class);
    target.ll_guige = Utils.findRequiredViewAsType(source, R.id.ll_guige, "field 'll_guige'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopGoodsDetailAttrFragment target = this.target;
    // Throws on a second call, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.cl_main = null;
    target.img = null;
    target.tv_name = null;
    target.tv_price = null;
    target.tv_stock = null;
    target.tv_del = null;
    target.tv_gecount = null;
    target.tv_add = null;
    target.tv_pop_add_card = null;
    target.tv_pop_pay = null;
    target.ll_guige = null;
  }
}
