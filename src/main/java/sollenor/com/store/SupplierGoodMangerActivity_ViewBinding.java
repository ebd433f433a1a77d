/*
 * Binds the five views of SupplierGoodMangerActivity's layout to its fields and nulls them on
 * unbind. The one-argument constructor searches the activity's whole window, so it needs the
 * content view set first. Each lookup throws if its id is missing or has the wrong type.
 */
package sollenor.com.store;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.shadow.ShadowTextView;

import sollenor.com.R;
import sollenor.com.widget.CustomSlidingTablayout;
import sollenor.com.widget.MindLinearLayout;

public class SupplierGoodMangerActivity_ViewBinding implements Unbinder {
  private SupplierGoodMangerActivity target;

  public SupplierGoodMangerActivity_ViewBinding(SupplierGoodMangerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SupplierGoodMangerActivity_ViewBinding(SupplierGoodMangerActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CustomSlidingTablayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", MindLinearLayout.class);
    target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
    // The tv_next field is bound from the tv_next2 id, not tv_next. Renaming either side means
    // updating this line.
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next2, "field 'tv_next'", ShadowTextView.class);
  }

  @Override
  public void unbind() {
    SupplierGoodMangerActivity target = this.target;
    // unbind may run only once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpContent = null;
    target.llSearch = null;
    target.ed_content = null;
    target.tv_next = null;
  }
}
