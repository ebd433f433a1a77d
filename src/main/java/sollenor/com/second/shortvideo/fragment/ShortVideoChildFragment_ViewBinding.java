/*
 * Finds the four views used by ShortVideoChildFragment under source and assigns them to its
 * fields. A missing view or a view of the wrong type throws. unbind nulls those fields and throws
 * if it is called a second time.
 */
package sollenor.com.second.shortvideo.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import sollenor.com.R;

public class ShortVideoChildFragment_ViewBinding implements Unbinder {
  private ShortVideoChildFragment target;

  public ShortVideoChildFragment_ViewBinding(ShortVideoChildFragment target, View source) {
    this.target = target;

    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", JzvdStd.class);
    target.ll_good = Utils.findRequiredViewAsType(source, R.id.ll_good, "field 'll_good'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_good_name = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tv_good_name'", TextView.class);
  }

  @Override
  public void unbind() {
    ShortVideoChildFragment target = this.target;
    // Setting target to null below makes a second unbind fail instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.player = null;
    target.ll_good = null;
    target.tv_name = null;
    target.tv_good_name = null;
  }
}
