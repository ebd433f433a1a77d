/*
 * Connects LiveReplayActivity's twelve view fields, including the JzvdStd player, to views in its
 * layout by id, and clears them on unbind. Lookups search the given root, which defaults to the
 * window's decor view.
 */
package sollenor.com.activity.video;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.makeramen.roundedimageview.RoundedImageView;

import sollenor.com.R;

public class LiveReplayActivity_ViewBinding implements Unbinder {
  private LiveReplayActivity target;

  /**
   * Defaults the search root to the decor view, which holds the content view once it has been set.
   */
  public LiveReplayActivity_ViewBinding(LiveReplayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A layout that lacks any of these ids, or has a view of another type
   * there, fails here with an error that names the field.
   */
  public LiveReplayActivity_ViewBinding(LiveReplayActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvFou = Utils.findRequiredViewAsType(source, R.id.tv_fou, "field 'tvFou'", TextView.class);
    target.llHome = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
    target.tvGood = Utils.findRequiredViewAsType(source, R.id.tv_good, "field 'tvGood'", TextView.class);
    target.rlGood = Utils.findRequiredViewAsType(source, R.id.rl_good, "field 'rlGood'", RelativeLayout.class);
    target.imgShared = Utils.findRequiredViewAsType(source, R.id.img_shared, "field 'imgShared'", ImageView.class);
    target.tv_ks = Utils.findRequiredViewAsType(source, R.id.tv_ks, "field 'tv_ks'", TextView.class);
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", JzvdStd.class);
  }

  @Override
  public void unbind() {
    // Unbinding twice throws. The fields are nulled so the activity no longer holds any of these
    // views, the player included, after unbind.
    LiveReplayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvCount = null;
    target.tvFou = null;
    target.llHome = null;
    target.tvMark = null;
    target.tvGood = null;
    target.rlGood = null;
    target.imgShared = null;
    target.tv_ks = null;
    target.player = null;
  }
}
