/*
 * Butter Knife view binding for the search activity. The constructor finds the search field,
 * search bar, chip panel, two flex chip boxes, touch area, select button and fragment container
 * under the root view and stores them in the activity's fields. unbind sets them all back to null.
 * The Java field names edContent and llSearch differ from their resource ids ed_content and
 * ll_search, so the error text names the field. findRequiredViewAsType throws if any id is missing
 * or has another type.
 */
package sollenor.com.second.shop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import sollenor.com.R;
import sollenor.com.widget.MindLinearLayout;

public class ShopGoodsSearchActivity_ViewBinding implements Unbinder {
  private ShopGoodsSearchActivity target;

  public ShopGoodsSearchActivity_ViewBinding(ShopGoodsSearchActivity target) {
    // The decor view is used as root, so this constructor must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  public ShopGoodsSearchActivity_ViewBinding(ShopGoodsSearchActivity target, View source) {
    this.target = target;

    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", MindLinearLayout.class);
    target.ll_sea = Utils.findRequiredViewAsType(source, R.id.ll_sea, "field 'll_sea'", LinearLayout.class);
    target.flex_his = Utils.findRequiredViewAsType(source, R.id.flex_his, "field 'flex_his'", FlexboxLayout.class);
    target.flex_keyword = Utils.findRequiredViewAsType(source, R.id.flex_keyword, "field 'flex_keyword'", FlexboxLayout.class);
    target.ll_touch = Utils.findRequiredViewAsType(source, R.id.ll_touch, "field 'll_touch'", LinearLayout.class);
    target.btn_select = Utils.findRequiredViewAsType(source, R.id.btn_select, "field 'btn_select'", Button.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ShopGoodsSearchActivity target = this.target;
    // Guards against unbinding twice; target is cleared before the fields, so a repeat call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edContent = null;
    target.llSearch = null;
    target.ll_sea = null;
    target.flex_his = null;
    target.flex_keyword = null;
    target.ll_touch = null;
    target.btn_select = null;
    target.container = null;
  }
}
