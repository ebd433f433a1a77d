/*
 * Binds the two views of LiveingRoomListActivity into its fields by resource id and clears them
 * again on unbind. The one-argument constructor searches under the activity window's decor view.
 * unbind may run only once: the target is nulled first, so a second call throws
 * IllegalStateException.
 */
package sollenor.com.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class LiveingRoomListActivity_ViewBinding implements Unbinder {
  private LiveingRoomListActivity target;

  public LiveingRoomListActivity_ViewBinding(LiveingRoomListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveingRoomListActivity_ViewBinding(LiveingRoomListActivity target, View source) {
    this.target = target;

    target.swRcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'swRcy'", ListView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
  }

  @Override
  public void unbind() {
    LiveingRoomListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swRcy = null;
    target.ptrRefresh = null;
  }
}
