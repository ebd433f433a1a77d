/*
 * ButterKnife binding for LiveRoomToolDialog. The constructor resolves the four tool rows and the
 * close image from a source view into the dialog's fields. unbind sets those fields back to null
 * and drops the reference to the dialog.
 */
package sollenor.com.second.live.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;

public class LiveRoomToolDialog_ViewBinding implements Unbinder {
  private LiveRoomToolDialog target;

  @UiThread
  public LiveRoomToolDialog_ViewBinding(LiveRoomToolDialog target) {
    // With no source view given, the views are looked up in the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRoomToolDialog_ViewBinding(LiveRoomToolDialog target, View source) {
    this.target = target;

    // A missing id or a view of another type throws, and the message names the field.
    target.ll_jinyan = Utils.findRequiredViewAsType(source, R.id.ll_jinyan, "field 'll_jinyan'", LinearLayout.class);
    target.ll_lahei = Utils.findRequiredViewAsType(source, R.id.ll_lahei, "field 'll_lahei'", LinearLayout.class);
    target.ll_fenxiang = Utils.findRequiredViewAsType(source, R.id.ll_fenxiang, "field 'll_fenxiang'", LinearLayout.class);
    target.ll_fahongbao = Utils.findRequiredViewAsType(source, R.id.ll_fahongbao, "field 'll_fahongbao'", LinearLayout.class);
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRoomToolDialog target = this.target;
    // After the first unbind, target is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_jinyan = null;
    target.ll_lahei = null;
    target.ll_fenxiang = null;
    target.ll_fahongbao = null;
    target.img_close = null;
  }
}
