/*
 * Binds StoreCategoryFragment's swRcy field to the required sw_rcy view and nulls it in unbind. A
 * second unbind throws because target is cleared first.
 */
package sollenor.com.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

public class StoreCategoryFragment_ViewBinding implements Unbinder {
  private StoreCategoryFragment target;

  public StoreCategoryFragment_ViewBinding(StoreCategoryFragment target, View source) {
    this.target = target;

    target.swRcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'swRcy'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    StoreCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swRcy = null;
  }
}
