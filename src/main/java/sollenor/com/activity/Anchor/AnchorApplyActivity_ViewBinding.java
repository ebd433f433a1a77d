/*
 * Binds ll_content of AnchorApplyActivity to its view in the layout and clears it again on unbind.
 */
package sollenor.com.activity.Anchor;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;

public class AnchorApplyActivity_ViewBinding implements Unbinder {
  private AnchorApplyActivity target;

  public AnchorApplyActivity_ViewBinding(AnchorApplyActivity target) {
    // Searches from the window's decor view. findRequiredViewAsType throws if ll_content is
    // missing or is not a LinearLayout.
    this(target, target.getWindow().getDecorView());
  }

  public AnchorApplyActivity_ViewBinding(AnchorApplyActivity target, View source) {
    this.target = target;

    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AnchorApplyActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_content = null;
  }
}
