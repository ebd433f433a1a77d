/*
 * Finds the eight views of CommossionRecommendActivity by id, assigns them to its fields, and
 * clears them on unbind. They cover the list, the count, role, name and id texts, the avatar, the
 * level strip and the parent card.
 */
package sollenor.com.activity.commission;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import sollenor.com.R;

public class CommossionRecommendActivity_ViewBinding implements Unbinder {
  private CommossionRecommendActivity target;

  public CommossionRecommendActivity_ViewBinding(CommossionRecommendActivity target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CommossionRecommendActivity_ViewBinding(CommossionRecommendActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type. The message names
    // the field it failed to fill.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_role = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tv_role'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
    target.rcy_head = Utils.findRequiredViewAsType(source, R.id.rcy_head, "field 'rcy_head'", RecyclerView.class);
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommossionRecommendActivity target = this.target;
    // Bindings can be cleared only once. A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the bound views.
    target.lv = null;
    target.tv_count = null;
    target.tv_role = null;
    target.tv_name = null;
    target.tv_id = null;
    target.img = null;
    target.rcy_head = null;
    target.ll_parent = null;
  }
}
