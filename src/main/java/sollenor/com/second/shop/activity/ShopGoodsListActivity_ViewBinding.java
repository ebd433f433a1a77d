/*
 * Butter Knife view binding for the goods list activity. The constructor finds the blur
 * background, search bar, recycler view, refresh frame and search field under the root view and
 * stores them in the activity's fields; unbind sets them back to null. A missing id or a wrong
 * view type makes findRequiredViewAsType throw while the binding is built.
 */
package sollenor.com.second.shop.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mmin18.widget.RealtimeBlurView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.widget.MindLinearLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ShopGoodsListActivity_ViewBinding implements Unbinder {
  private ShopGoodsListActivity target;

  public ShopGoodsListActivity_ViewBinding(ShopGoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopGoodsListActivity_ViewBinding(ShopGoodsListActivity target, View source) {
    this.target = target;

    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", RealtimeBlurView.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", MindLinearLayout.class);
    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
  }

  @Override
  public void unbind() {
    ShopGoodsListActivity target = this.target;
    // Guards against unbinding twice: target is cleared just below, so a repeat call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
    target.ll_search = null;
    target.sw_rcy = null;
    target.ptrRefresh = null;
    target.ed_content = null;
  }
}
