/*
 * Binds MindScanActivity's back icon and exit label to its fields by resource id, using the
 * window's decor view as the search root by default. unbind clears both fields and throws
 * IllegalStateException if it is called again after the bindings were cleared.
 */
package sollenor.com.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;

public class MindScanActivity_ViewBinding implements Unbinder {
  private MindScanActivity target;

  public MindScanActivity_ViewBinding(MindScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MindScanActivity_ViewBinding(MindScanActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tv_exit = Utils.findRequiredViewAsType(source, R.id.tv_exit, "field 'tv_exit'", TextView.class);
  }

  @Override
  public void unbind() {
    MindScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tv_exit = null;
  }
}
