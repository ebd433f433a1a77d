/*
 * Connects MillionsFragment to its layout. The constructor fetches the refresh frame, the goods
 * list and the ml_good container by id into the fragment's fields, and unbind clears its own
 * reference, nulls those fields, and throws if called twice.
 */
package sollenor.com.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MillionsFragment_ViewBinding implements Unbinder {
  private MillionsFragment target;

  @UiThread
  public MillionsFragment_ViewBinding(MillionsFragment target, View source) {
    this.target = target;

    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    // The view with id sw_good goes into the field named sw_title, so the fragment's sw_title code
    // works on this list.
    target.sw_title = Utils.findRequiredViewAsType(source, R.id.sw_good, "field 'sw_title'", SwipeRecyclerView.class);
    target.ml_good = Utils.findRequiredViewAsType(source, R.id.ml_good, "field 'ml_good'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MillionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrRefresh = null;
    target.sw_title = null;
    target.ml_good = null;
  }
}
