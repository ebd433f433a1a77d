/*
 * Connects LiveStaticActivity's twelve view fields, among them the ShadowTextView next button, to
 * views in its layout by id, and nulls them again on unbind.
 */
package sollenor.com.activity.video;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.shadow.ShadowTextView;

import sollenor.com.R;

public class LiveStaticActivity_ViewBinding implements Unbinder {
  private LiveStaticActivity target;

  /**
   * Searches from the window's decor view, so it works only after the content view has been set.
   */
  public LiveStaticActivity_ViewBinding(LiveStaticActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All lookups are required. A missing id, or a view of a different type, throws with the quoted
   * field name in the message.
   */
  public LiveStaticActivity_ViewBinding(LiveStaticActivity target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tvGift'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
    target.tv_5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv_5'", TextView.class);
    target.tv_6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv_6'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", ShadowTextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a repeated unbind throw. Afterwards the activity's view fields
    // stay null until they are bound again.
    LiveStaticActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvOrder = null;
    target.tvGift = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv_4 = null;
    target.tv_5 = null;
    target.tv_6 = null;
    target.llInfo = null;
    target.tvNext = null;
    target.tv_price = null;
  }
}
