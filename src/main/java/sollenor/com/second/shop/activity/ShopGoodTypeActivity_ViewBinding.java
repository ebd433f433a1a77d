/*
 * Butter Knife binding that finds the three views declared with @BindView on ShopGoodTypeActivity,
 * from the window's decor view or a given root, and assigns them to its fields; unbind sets them
 * back to null.
 */
package sollenor.com.second.shop.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

public class ShopGoodTypeActivity_ViewBinding implements Unbinder {
  private ShopGoodTypeActivity target;

  @UiThread
  public ShopGoodTypeActivity_ViewBinding(ShopGoodTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopGoodTypeActivity_ViewBinding(ShopGoodTypeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view id is missing or has another type, naming the field
    // in the message.
    target.sw_type = Utils.findRequiredViewAsType(source, R.id.sw_type, "field 'sw_type'", SwipeRecyclerView.class);
    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
  }

  @Override
  public void unbind() {
    ShopGoodTypeActivity target = this.target;
    // A second unbind call fails here, because the target reference was set to null by the first
    // one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw_type = null;
    target.sw_rcy = null;
    target.ed_content = null;
  }
}
