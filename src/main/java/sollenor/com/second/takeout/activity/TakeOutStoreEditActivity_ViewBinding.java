/*
 * Binds TakeOutStoreEditActivity's annotated view fields to their layout views and clears them
 * again. The constructor looks up each id in the given root view (the window's decor view by
 * default) and assigns the typed result to the activity's protected field; unbind nulls the same
 * fields. Fields not annotated, such as the clipboard manager and the loaded bean, are left alone.
 */
package sollenor.com.second.takeout.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;

public class TakeOutStoreEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to detect a second call.
   */
  private TakeOutStoreEditActivity target;

  public TakeOutStoreEditActivity_ViewBinding(TakeOutStoreEditActivity target) {
    // The one-argument form searches the whole window, so the layout must already be set when it
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public TakeOutStoreEditActivity_ViewBinding(TakeOutStoreEditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has another type, so each bound id must exist in the layout.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_go_pic = Utils.findRequiredViewAsType(source, R.id.tv_go_pic, "field 'tv_go_pic'", TextView.class);
    target.tv_time2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tv_time2'", TextView.class);
    target.imageView8 = Utils.findRequiredViewAsType(source, R.id.imageView8, "field 'imageView8'", ImageView.class);
    target.imageView9 = Utils.findRequiredViewAsType(source, R.id.imageView9, "field 'imageView9'", ImageView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    target.et_info = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'et_info'", EditText.class);
    target.et_work = Utils.findRequiredViewAsType(source, R.id.et_work, "field 'et_work'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    target.tv_address2 = Utils.findRequiredViewAsType(source, R.id.tv_address2, "field 'tv_address2'", TextView.class);
    target.tv_ht2 = Utils.findRequiredViewAsType(source, R.id.tv_ht2, "field 'tv_ht2'", TextView.class);
    target.et_ht2 = Utils.findRequiredViewAsType(source, R.id.et_ht2, "field 'et_ht2'", EditText.class);
    target.tv_copy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tv_copy'", TextView.class);
  }

  @Override
  public void unbind() {
    TakeOutStoreEditActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from keeping the views reachable after unbinding.
    target.et_name = null;
    target.tv_time = null;
    target.tv_go_pic = null;
    target.tv_time2 = null;
    target.imageView8 = null;
    target.imageView9 = null;
    target.et_phone = null;
    target.et_address = null;
    target.et_price = null;
    target.et_info = null;
    target.et_work = null;
    target.submit = null;
    target.tv_address2 = null;
    target.tv_ht2 = null;
    target.et_ht2 = null;
    target.tv_copy = null;
  }
}
