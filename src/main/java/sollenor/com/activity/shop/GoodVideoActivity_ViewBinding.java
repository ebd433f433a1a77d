/*
 * Binds GoodVideoActivity's five view fields and clears them again. The one-argument constructor
 * uses the window's decor view as the search root, and every lookup requires the id to exist and
 * the view to match the field's type. unbind is single-use: it nulls target first and throws
 * IllegalStateException on a second call.
 */
package sollenor.com.activity.shop;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import sollenor.com.R;

public class GoodVideoActivity_ViewBinding implements Unbinder {
  private GoodVideoActivity target;

  @UiThread
  public GoodVideoActivity_ViewBinding(GoodVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodVideoActivity_ViewBinding(GoodVideoActivity target, View source) {
    this.target = target;

    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageButton.class);
    // The player field is typed JzvdStd, so the layout view with this id must be of that class.
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", JzvdStd.class);
    target.ll_good = Utils.findRequiredViewAsType(source, R.id.ll_good, "field 'll_good'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_good_name = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tv_good_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back = null;
    target.player = null;
    target.ll_good = null;
    target.tv_name = null;
    target.tv_good_name = null;
  }
}
