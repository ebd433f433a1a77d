/*
 * Connects ShopBuyBigQudaoActivity's two view fields to views in its layout and later clears them.
 * The one-argument constructor searches the window's decor view. The two-argument constructor
 * looks up each id in the given view and assigns the typed result. unbind sets both fields to null
 * and may be called only once.
 */
package sollenor.com.second.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;

public class ShopBuyBigQudaoActivity_ViewBinding implements Unbinder {
  private ShopBuyBigQudaoActivity target;

  public ShopBuyBigQudaoActivity_ViewBinding(ShopBuyBigQudaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopBuyBigQudaoActivity_ViewBinding(ShopBuyBigQudaoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType puts the quoted field name in its error when the id is missing or has
    // another type.
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopBuyBigQudaoActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_bg = null;
    target.tv_buy = null;
  }
}
