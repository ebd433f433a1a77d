/*
 * Connects StoreLiveReplayFragment's sw_rcy field to its view. The constructor looks up the
 * required SwipeRecyclerView and fails if it is missing or of another type. unbind clears the
 * field once and throws if called a second time.
 */
package sollenor.com.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

public class StoreLiveReplayFragment_ViewBinding implements Unbinder {
  private StoreLiveReplayFragment target;

  public StoreLiveReplayFragment_ViewBinding(StoreLiveReplayFragment target, View source) {
    this.target = target;

    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    StoreLiveReplayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw_rcy = null;
  }
}
