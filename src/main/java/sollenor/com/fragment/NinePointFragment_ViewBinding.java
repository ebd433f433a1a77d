/*
 * Binds the fragment's three annotated view fields from the inflated layout, and
 * `findRequiredViewAsType` fails if any id is missing or has the wrong type. `unbind` sets the
 * fields back to null.
 */
package sollenor.com.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class NinePointFragment_ViewBinding implements Unbinder {
  private NinePointFragment target;

  public NinePointFragment_ViewBinding(NinePointFragment target, View source) {
    this.target = target;

    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.sw_title = Utils.findRequiredViewAsType(source, R.id.sw_good, "field 'sw_title'", SwipeRecyclerView.class);
    target.ml_good = Utils.findRequiredViewAsType(source, R.id.ml_good, "field 'ml_good'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NinePointFragment target = this.target;
    // A second `unbind` call throws, because the first call already set `target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrRefresh = null;
    target.sw_title = null;
    target.ml_good = null;
  }
}
