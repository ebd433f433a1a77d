/*
 * Connects the activity's annotated view fields to views found in a layout, and clears them again
 * on unbind.
 */
package sollenor.com.activity.store;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;

public class LiveEditNoticeActivity_ViewBinding implements Unbinder {
  private LiveEditNoticeActivity target;

  /**
   * Looks the views up in the window's decor view, so the activity's content view must already be
   * set.
   */
  public LiveEditNoticeActivity_ViewBinding(LiveEditNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveEditNoticeActivity_ViewBinding(LiveEditNoticeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, naming the field
    // in the message.
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'edTitle'", EditText.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.edYg = Utils.findRequiredViewAsType(source, R.id.ed_yg, "field 'edYg'", EditText.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.ll_tool = Utils.findRequiredViewAsType(source, R.id.ll_tool, "field 'll_tool'", LinearLayout.class);
    target.tv_del = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tv_del'", TextView.class);
    target.tv_publish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tv_publish'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveEditNoticeActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to these views after unbind.
    target.edTitle = null;
    target.imgCover = null;
    target.tvTime = null;
    target.edYg = null;
    target.tvNext = null;
    target.ll_tool = null;
    target.tv_del = null;
    target.tv_publish = null;
  }
}
