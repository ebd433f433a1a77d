/*
 * Binds WaitForCheckActivity's back image to its back field and clears it in unbind, which throws
 * if called a second time. The one-argument constructor searches the window decor view.
 */
package sollenor.com.store;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;

public class WaitForCheckActivity_ViewBinding implements Unbinder {
  private WaitForCheckActivity target;

  public WaitForCheckActivity_ViewBinding(WaitForCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WaitForCheckActivity_ViewBinding(WaitForCheckActivity target, View source) {
    this.target = target;

    // Throws if the layout has no back view of image type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  public void unbind() {
    WaitForCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
  }
}
