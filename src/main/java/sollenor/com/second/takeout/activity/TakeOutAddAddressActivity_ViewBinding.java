/*
 * ButterKnife binding that fills the add-address screen's eight view fields from a view tree and
 * clears them again on unbind.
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

public class TakeOutAddAddressActivity_ViewBinding implements Unbinder {
  private TakeOutAddAddressActivity target;

  /**
   * Uses the window's decor view as the root to search for the ids.
   */
  public TakeOutAddAddressActivity_ViewBinding(TakeOutAddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TakeOutAddAddressActivity_ViewBinding(TakeOutAddAddressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or has a different view
    // type, so the layout must contain all eight.
    target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);
    target.tv_site = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tv_site'", TextView.class);
    target.tv_building = Utils.findRequiredViewAsType(source, R.id.tv_building, "field 'tv_building'", TextView.class);
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_address2 = Utils.findRequiredViewAsType(source, R.id.et_address2, "field 'et_address2'", EditText.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
  }

  @Override
  public void unbind() {
    TakeOutAddAddressActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.tv_school = null;
    target.tv_site = null;
    target.tv_building = null;
    target.et_username = null;
    target.et_phone = null;
    target.et_address2 = null;
    target.img = null;
    target.submit = null;
  }
}
