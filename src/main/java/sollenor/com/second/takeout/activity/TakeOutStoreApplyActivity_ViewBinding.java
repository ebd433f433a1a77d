/*
 * Binds the activity's annotated view fields to views looked up by id, and clears them again. One
 * constructor searches the activity window's decor view, the other any root view given to it.
 * unbind sets to null every field the constructor assigned and may run only once per binding.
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

public class TakeOutStoreApplyActivity_ViewBinding implements Unbinder {
  private TakeOutStoreApplyActivity target;

  public TakeOutStoreApplyActivity_ViewBinding(TakeOutStoreApplyActivity target) {
    // The decor view is used as the search root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TakeOutStoreApplyActivity_ViewBinding(TakeOutStoreApplyActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType raises an error naming the quoted field when the id is not
    // found or the view is not of the given class.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.textView16 = Utils.findRequiredViewAsType(source, R.id.textView16, "field 'textView16'", TextView.class);
    target.imageView8 = Utils.findRequiredViewAsType(source, R.id.imageView8, "field 'imageView8'", ImageView.class);
    target.bussiness_id = Utils.findRequiredViewAsType(source, R.id.bussiness_id, "field 'bussiness_id'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
    target.iv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", ImageView.class);
    target.iv_3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv_3'", ImageView.class);
    target.iv_4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv_4'", ImageView.class);
    target.iv_5 = Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'iv_5'", ImageView.class);
    target.iv_6 = Utils.findRequiredViewAsType(source, R.id.iv_6, "field 'iv_6'", ImageView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
  }

  @Override
  public void unbind() {
    TakeOutStoreApplyActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so no bound view can be
    // used after unbind.
    target.et_name = null;
    target.textView16 = null;
    target.imageView8 = null;
    target.bussiness_id = null;
    target.et_address = null;
    target.et_phone = null;
    target.iv_1 = null;
    target.iv_2 = null;
    target.iv_3 = null;
    target.iv_4 = null;
    target.iv_5 = null;
    target.iv_6 = null;
    target.submit = null;
  }
}
