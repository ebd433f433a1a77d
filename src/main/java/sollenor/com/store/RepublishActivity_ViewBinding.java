/*
 * Binds RepublishActivity's swipe recycler, three radio buttons and save and publish text views by
 * resource id. These are the same ids RefreshRepublishActivity_ViewBinding uses. The one-argument
 * constructor searches from the window's decor view, and unbind clears the six fields once and
 * throws on any later call.
 */
package sollenor.com.store;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

public class RepublishActivity_ViewBinding implements Unbinder {
  private RepublishActivity target;

  public RepublishActivity_ViewBinding(RepublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RepublishActivity_ViewBinding(RepublishActivity target, View source) {
    this.target = target;

    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    target.tv_pub = Utils.findRequiredViewAsType(source, R.id.tv_pub, "field 'tv_pub'", TextView.class);
  }

  @Override
  public void unbind() {
    RepublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a later unbind hits the null check above instead of
    // touching the activity again.
    this.target = null;

    target.sw_rcy = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.tv_save = null;
    target.tv_pub = null;
  }
}
