/*
 * Binds the two input fields, the action button and the two caption labels of a GBActionActivity
 * to its fields. It searches the window's decor view unless another root is passed in. unbind
 * clears them all and may run only once.
 */
package sollenor.com.activity.Integral;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.shadow.ShadowTextView;

import sollenor.com.R;

public class GBActionActivity_ViewBinding implements Unbinder {
  private GBActionActivity target;

  public GBActionActivity_ViewBinding(GBActionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GBActionActivity_ViewBinding(GBActionActivity target, View source) {
    this.target = target;

    // Every lookup is required, so a missing id or a view of another class makes binding fail at
    // once.
    target.edId = Utils.findRequiredViewAsType(source, R.id.ed_id, "field 'edId'", EditText.class);
    target.edCount = Utils.findRequiredViewAsType(source, R.id.ed_count, "field 'edCount'", EditText.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", ShadowTextView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
  }

  @Override
  public void unbind() {
    GBActionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edId = null;
    target.edCount = null;
    target.tvNext = null;
    target.tv_1 = null;
    target.tv_2 = null;
  }
}
