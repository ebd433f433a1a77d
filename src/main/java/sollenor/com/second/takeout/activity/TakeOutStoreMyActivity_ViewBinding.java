/*
 * Butter Knife view binding for TakeOutStoreMyActivity: the constructor looks up nine views under
 * a root view and writes them into the activity's fields, and unbind sets those fields back to
 * null. Each lookup uses findRequiredViewAsType, which throws if an id is missing or the view has
 * another type, so the layout must hold all nine.
 */
package sollenor.com.second.takeout.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;

public class TakeOutStoreMyActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is null once unbind has run, which is how a second unbind
   * is detected.
   */
  private TakeOutStoreMyActivity target;

  public TakeOutStoreMyActivity_ViewBinding(TakeOutStoreMyActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // for the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  public TakeOutStoreMyActivity_ViewBinding(TakeOutStoreMyActivity target, View source) {
    this.target = target;

    // The first two ids do not match their field names: iv_head comes from imageView10 and tv_name
    // from textView17.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.imageView10, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.textView17, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_money1 = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'tv_money1'", TextView.class);
    target.tv_money2 = Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'tv_money2'", TextView.class);
    target.ll_order = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'll_order'", LinearLayout.class);
    target.ll_config = Utils.findRequiredViewAsType(source, R.id.ll_config, "field 'll_config'", LinearLayout.class);
    target.ll_count = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'll_count'", LinearLayout.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
  }

  @Override
  public void unbind() {
    TakeOutStoreMyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_money1 = null;
    target.tv_money2 = null;
    target.ll_order = null;
    target.ll_config = null;
    target.ll_count = null;
    target.tv_state = null;
  }
}
