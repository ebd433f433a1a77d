/*
 * Wires three views of an AnchorDetailActivity layout into the activity's fields and releases them
 * again. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any root it is given. unbind may run only once.
 */
package sollenor.com.activity.Anchor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.shadow.ShadowTextView;

import sollenor.com.R;

public class AnchorDetailActivity_ViewBinding implements Unbinder {
  private AnchorDetailActivity target;

  public AnchorDetailActivity_ViewBinding(AnchorDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AnchorDetailActivity_ViewBinding(AnchorDetailActivity target, View source) {
    this.target = target;

    target.img_card = Utils.findRequiredViewAsType(source, R.id.img_card, "field 'img_card'", ImageView.class);
    target.tv_html = Utils.findRequiredViewAsType(source, R.id.tv_html, "field 'tv_html'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", ShadowTextView.class);
  }

  @Override
  public void unbind() {
    AnchorDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_card = null;
    target.tv_html = null;
    target.tv_next = null;
  }
}
