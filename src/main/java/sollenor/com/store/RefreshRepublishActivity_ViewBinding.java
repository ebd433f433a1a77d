/*
 * Binds six views from the activity's layout into fields of a RefreshRepublishActivity and clears
 * them again. The constructor looks each view up by resource id under a root view, which defaults
 * to the window's decor view. unbind then nulls every field and the stored target.
 */
package sollenor.com.store;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

public class RefreshRepublishActivity_ViewBinding implements Unbinder {
  private RefreshRepublishActivity target;

  public RefreshRepublishActivity_ViewBinding(RefreshRepublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RefreshRepublishActivity_ViewBinding(RefreshRepublishActivity target, View source) {
    this.target = target;

    // Each lookup is required: a view missing from source, or one of another class, makes the
    // lookup throw with the quoted field name in its message.
    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    target.tv_pub = Utils.findRequiredViewAsType(source, R.id.tv_pub, "field 'tv_pub'", TextView.class);
  }

  @Override
  public void unbind() {
    RefreshRepublishActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw_rcy = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.tv_save = null;
    target.tv_pub = null;
  }
}
