/*
 * Looks up the three views that SilencedListDialog declares with @BindView and stores them in its
 * fields. ButterKnife.bind(this, view) in the dialog's setContentView reaches the two-argument
 * constructor with the inflated layout as source. unbind clears those fields and the target, and
 * can succeed only once.
 */
package sollenor.com.second.live.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

public class SilencedListDialog_ViewBinding implements Unbinder {
  private SilencedListDialog target;

  public SilencedListDialog_ViewBinding(SilencedListDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SilencedListDialog_ViewBinding(SilencedListDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    SilencedListDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_close = null;
    target.sw_rcy = null;
    target.tv_title = null;
  }
}
