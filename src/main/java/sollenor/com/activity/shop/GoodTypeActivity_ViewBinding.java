/*
 * Binds GoodTypeActivity's three view fields and clears them again. The one-argument constructor
 * searches the window's decor view, and each lookup requires the view to exist with the stated
 * type. unbind works once and throws if called again.
 */
package sollenor.com.activity.shop;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

public class GoodTypeActivity_ViewBinding implements Unbinder {
  private GoodTypeActivity target;

  @UiThread
  public GoodTypeActivity_ViewBinding(GoodTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodTypeActivity_ViewBinding(GoodTypeActivity target, View source) {
    this.target = target;

    // The quoted field description is used only in the error raised when a lookup fails.
    target.sw_type = Utils.findRequiredViewAsType(source, R.id.sw_type, "field 'sw_type'", SwipeRecyclerView.class);
    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw_type = null;
    target.sw_rcy = null;
    target.ed_content = null;
  }
}
