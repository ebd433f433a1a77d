/*
 * Binds OilCardActivity's six view fields by id from a root view and clears them again on unbind.
 * Each lookup fails if its view is missing or has another type.
 */
package sollenor.com.activity.shop;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class OilCardActivity_ViewBinding implements Unbinder {
  private OilCardActivity target;

  public OilCardActivity_ViewBinding(OilCardActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OilCardActivity_ViewBinding(OilCardActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when its view cannot be found or cast.
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.sw_oil = Utils.findRequiredViewAsType(source, R.id.sw_oil, "field 'sw_oil'", SwipeRecyclerView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    OilCardActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrRefresh = null;
    target.sw_oil = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rg = null;
  }
}
