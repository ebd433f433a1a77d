/*
 * Binds eleven views of a CardFragment layout to the fragment's fields with Butter Knife, and
 * clears them again. The constructor looks up each id under the given root view and stores the
 * cast view in the fragment. unbind nulls the same fields and can run only once per binding.
 */
package sollenor.com.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

public class CardFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled; unbind sets this to null, which marks the binding as spent.
   */
  private CardFragment target;

  public CardFragment_ViewBinding(CardFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing under source or the view is not of the given
    // class; the quoted field name goes into that error.
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    target.img_all = Utils.findRequiredViewAsType(source, R.id.img_all, "field 'img_all'", ImageView.class);
    target.tv_price_total = Utils.findRequiredViewAsType(source, R.id.tv_price_total, "field 'tv_price_total'", TextView.class);
    target.ll_cb = Utils.findRequiredViewAsType(source, R.id.ll_cb, "field 'll_cb'", LinearLayout.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.ll_cal = Utils.findRequiredViewAsType(source, R.id.ll_cal, "field 'll_cal'", LinearLayout.class);
    target.tv_fun = Utils.findRequiredViewAsType(source, R.id.tv_fun, "field 'tv_fun'", TextView.class);
    target.tv_fun2 = Utils.findRequiredViewAsType(source, R.id.tv_fun2, "field 'tv_fun2'", TextView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CardFragment target = this.target;
    // A second unbind call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views of a layout that is being torn
    // down.
    target.ll_title = null;
    target.sw_rcy = null;
    target.img_all = null;
    target.tv_price_total = null;
    target.ll_cb = null;
    target.tv_right = null;
    target.ll_cal = null;
    target.tv_fun = null;
    target.tv_fun2 = null;
    target.ll_main = null;
    target.rl_no_data = null;
  }
}
