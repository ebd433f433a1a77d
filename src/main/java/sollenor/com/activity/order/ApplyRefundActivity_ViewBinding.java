/*
 * Fills the activity's eight view fields by looking each id up under a root view and casting it to
 * the field's declared type, and clears them again on unbind. Binding must complete before the
 * activity touches any of these fields.
 */
package sollenor.com.activity.order;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.shadow.ShadowTextView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.widget.InfoView;
import sollenor.com.widget.LineControllerView;

public class ApplyRefundActivity_ViewBinding implements Unbinder {
  private ApplyRefundActivity target;

  public ApplyRefundActivity_ViewBinding(ApplyRefundActivity target) {
    // Uses the window's decor view as the lookup root, so every id must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyRefundActivity_ViewBinding(ApplyRefundActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a mismatched view type raises an exception that
    // names the field, so the layout must contain all eight.
    target.swGood = Utils.findRequiredViewAsType(source, R.id.sw_good, "field 'swGood'", SwipeRecyclerView.class);
    target.lineWay = Utils.findRequiredViewAsType(source, R.id.line_way, "field 'lineWay'", LineControllerView.class);
    target.lineCount = Utils.findRequiredViewAsType(source, R.id.line_count, "field 'lineCount'", InfoView.class);
    target.linePri = Utils.findRequiredViewAsType(source, R.id.line_pri, "field 'linePri'", InfoView.class);
    target.lineReason = Utils.findRequiredViewAsType(source, R.id.line_reason, "field 'lineReason'", LineControllerView.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
    target.swRcy = Utils.findRequiredViewAsType(source, R.id.sw_img, "field 'swRcy'", SwipeRecyclerView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", ShadowTextView.class);
  }

  @Override
  public void unbind() {
    ApplyRefundActivity target = this.target;
    // Only the first unbind succeeds; the target is cleared right away, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swGood = null;
    target.lineWay = null;
    target.lineCount = null;
    target.linePri = null;
    target.lineReason = null;
    target.edContent = null;
    target.swRcy = null;
    target.tvNext = null;
  }
}
