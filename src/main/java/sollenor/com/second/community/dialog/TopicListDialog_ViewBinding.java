/*
 * Assigns the dialog's three annotated view fields by id and clears them on unbind. Each lookup
 * goes through Utils.findRequiredViewAsType, which fails if the id is absent or the view has the
 * wrong type.
 */
package sollenor.com.second.community.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

public class TopicListDialog_ViewBinding implements Unbinder {
  private TopicListDialog target;

  public TopicListDialog_ViewBinding(TopicListDialog target) {
    // With no source view given, it searches the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TopicListDialog_ViewBinding(TopicListDialog target, View source) {
    this.target = target;

    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicListDialog target = this.target;
    // A second unbind throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the dialog's references to its views.
    target.img_close = null;
    target.sw_rcy = null;
    target.tv_title = null;
  }
}
