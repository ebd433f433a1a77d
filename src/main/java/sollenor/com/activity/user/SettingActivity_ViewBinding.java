/*
 * Fills the settings screen's six row fields by id from a root view and clears them on unbind,
 * which may run only once.
 */
package sollenor.com.activity.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;
import sollenor.com.widget.LineControllerView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Without an explicit root, the activity window's decor view is searched, so the rows must
    // already be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Every row must be present as a LineControllerView; a missing id or a view of another type
    // makes the lookup fail, with the quoted field name in its message.
    target.item_cache = Utils.findRequiredViewAsType(source, R.id.item_cache, "field 'item_cache'", LineControllerView.class);
    target.line_reg = Utils.findRequiredViewAsType(source, R.id.line_reg, "field 'line_reg'", LineControllerView.class);
    target.line_pri = Utils.findRequiredViewAsType(source, R.id.line_pri, "field 'line_pri'", LineControllerView.class);
    target.line_fb = Utils.findRequiredViewAsType(source, R.id.line_fb, "field 'line_fb'", LineControllerView.class);
    target.line_about = Utils.findRequiredViewAsType(source, R.id.line_about, "field 'line_about'", LineControllerView.class);
    target.line_exit = Utils.findRequiredViewAsType(source, R.id.line_exit, "field 'line_exit'", LineControllerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than repeat the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity keeps no row views after unbinding.
    target.item_cache = null;
    target.line_reg = null;
    target.line_pri = null;
    target.line_fb = null;
    target.line_about = null;
    target.line_exit = null;
  }
}
