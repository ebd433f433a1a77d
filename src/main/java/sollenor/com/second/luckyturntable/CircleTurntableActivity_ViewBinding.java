/*
 * Connects the five view fields of CircleTurntableActivity to views in its layout and releases
 * them again. The one-argument constructor searches from the activity's window decor view. The
 * two-argument one takes any root view and requires each id to be present with the stated type.
 * unbind clears every field and the stored target, and a second call throws IllegalStateException.
 */
package sollenor.com.second.luckyturntable;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;

public class CircleTurntableActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; that is how a repeated unbind is detected.
   */
  private CircleTurntableActivity target;

  public CircleTurntableActivity_ViewBinding(CircleTurntableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleTurntableActivity_ViewBinding(CircleTurntableActivity target, View source) {
    this.target = target;

    target.id_lucky_turntable = Utils.findRequiredViewAsType(source, R.id.id_lucky_turntable, "field 'id_lucky_turntable'", ImageView.class);
    target.mStartBtn = Utils.findRequiredViewAsType(source, R.id.id_start_btn, "field 'mStartBtn'", ImageView.class);
    target.id_lucky_bg2 = Utils.findRequiredViewAsType(source, R.id.id_lucky_bg2, "field 'id_lucky_bg2'", ImageView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.btn_record = Utils.findRequiredViewAsType(source, R.id.btn_record, "field 'btn_record'", Button.class);
  }

  @Override
  public void unbind() {
    CircleTurntableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_lucky_turntable = null;
    target.mStartBtn = null;
    target.id_lucky_bg2 = null;
    target.info = null;
    target.btn_record = null;
  }
}
