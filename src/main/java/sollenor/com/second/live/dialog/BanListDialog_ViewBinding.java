/*
 * ButterKnife binding that fills BanListDialog's three view fields from a source view and clears
 * them again on unbind.
 */
package sollenor.com.second.live.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

public class BanListDialog_ViewBinding implements Unbinder {
  private BanListDialog target;

  @UiThread
  public BanListDialog_ViewBinding(BanListDialog target) {
    // With no explicit source view, the lookups search the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BanListDialog_ViewBinding(BanListDialog target, View source) {
    this.target = target;

    // Each lookup throws, with the field name in the message, if the id is absent or the view has
    // a different type.
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BanListDialog target = this.target;
    // Unbinding twice is an error; target is set to null right after this check, so a second call
    // always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_close = null;
    target.sw_rcy = null;
    target.tv_title = null;
  }
}
