/*
 * Binds the eleven views of OrderEditPriceActivity to its fields by resource id for Butter Knife,
 * and releases them in unbind so the activity no longer holds them.
 */
package sollenor.com.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.xuexiang.xui.widget.shadow.ShadowTextView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

public class OrderEditPriceActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which is how a repeated unbind is detected.
   */
  private OrderEditPriceActivity target;

  public OrderEditPriceActivity_ViewBinding(OrderEditPriceActivity target) {
    // Looks views up under the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OrderEditPriceActivity_ViewBinding(OrderEditPriceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when an id is absent or the view
    // has a different class, so layout and field types must match.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", RoundedImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.swRcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'swRcy'", SwipeRecyclerView.class);
    target.edPrice = Utils.findRequiredViewAsType(source, R.id.ed_price, "field 'edPrice'", EditText.class);
    target.tvPriOrg = Utils.findRequiredViewAsType(source, R.id.tv_pri_org, "field 'tvPriOrg'", TextView.class);
    target.edPostage = Utils.findRequiredViewAsType(source, R.id.ed_postage, "field 'edPostage'", EditText.class);
    target.tvPostageOrg = Utils.findRequiredViewAsType(source, R.id.tv_postage_org, "field 'tvPostageOrg'", TextView.class);
    target.tvInfoAfter = Utils.findRequiredViewAsType(source, R.id.tv_info_after, "field 'tvInfoAfter'", TextView.class);
    target.tvPriceAfter = Utils.findRequiredViewAsType(source, R.id.tv_price_after, "field 'tvPriceAfter'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", ShadowTextView.class);
  }

  @Override
  public void unbind() {
    OrderEditPriceActivity target = this.target;
    // Calling unbind twice throws IllegalStateException instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the eleven fields is cleared, matching the set bound in the constructor.
    target.imgHead = null;
    target.time = null;
    target.nickname = null;
    target.swRcy = null;
    target.edPrice = null;
    target.tvPriOrg = null;
    target.edPostage = null;
    target.tvPostageOrg = null;
    target.tvInfoAfter = null;
    target.tvPriceAfter = null;
    target.tvNext = null;
  }
}
