/*
 * Binds a RefreshSupplierRepublishActivity's swipe recycler, its save and publish text views and
 * its radio group by id, under a root view that defaults to the window's decor view. unbind nulls
 * those four fields and the held target, and may run only once.
 */
package sollenor.com.store;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

public class RefreshSupplierRepublishActivity_ViewBinding implements Unbinder {
  private RefreshSupplierRepublishActivity target;

  public RefreshSupplierRepublishActivity_ViewBinding(RefreshSupplierRepublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RefreshSupplierRepublishActivity_ViewBinding(RefreshSupplierRepublishActivity target,
      View source) {
    this.target = target;

    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    target.tv_pub = Utils.findRequiredViewAsType(source, R.id.tv_pub, "field 'tv_pub'", TextView.class);
    // Unlike the other republish bindings here, the choice is one RadioGroup rather than three
    // separate RadioButtons.
    target.rb_g = Utils.findRequiredViewAsType(source, R.id.rb_g, "field 'rb_g'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    RefreshSupplierRepublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw_rcy = null;
    target.tv_save = null;
    target.tv_pub = null;
    target.rb_g = null;
  }
}
