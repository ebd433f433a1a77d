/*
 * Connects LiveNoticeActivity's view fields to views in its layout by id, and clears them again.
 * The constructors look each view up in the given root, or in the window's decor view when none is
 * given. unbind sets each of those fields back to null.
 */
package sollenor.com.activity.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

public class LiveNoticeActivity_ViewBinding implements Unbinder {
  private LiveNoticeActivity target;

  /**
   * Uses the whole window's decor view as the search root, so the activity's content view must
   * already be set.
   */
  public LiveNoticeActivity_ViewBinding(LiveNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required. findRequiredViewAsType throws if the id is absent or the view is not
   * of the named type, and the quoted field name appears in that error.
   */
  public LiveNoticeActivity_ViewBinding(LiveNoticeActivity target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
    target.tv_live_title = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'tv_live_title'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", RoundedImageView.class);
    target.img_vip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'img_vip'", ImageView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFou = Utils.findRequiredViewAsType(source, R.id.tv_fou, "field 'tvFou'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    target.tvYg = Utils.findRequiredViewAsType(source, R.id.tv_yg, "field 'tvYg'", TextView.class);
    target.tv_wl = Utils.findRequiredViewAsType(source, R.id.tv_wl, "field 'tv_wl'", TextView.class);
    target.tv_sec = Utils.findRequiredViewAsType(source, R.id.tv_sec, "field 'tv_sec'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveNoticeActivity target = this.target;
    // target is cleared here first, so a second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tv_live_title = null;
    target.imgHead = null;
    target.img_vip = null;
    target.scroll = null;
    target.ll_main = null;
    target.tvName = null;
    target.tvFou = null;
    target.tvNotice = null;
    target.sw_rcy = null;
    target.tvYg = null;
    target.tv_wl = null;
    target.tv_sec = null;
  }
}
