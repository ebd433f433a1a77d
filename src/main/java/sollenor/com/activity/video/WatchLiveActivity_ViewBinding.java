/*
 * Connects WatchLiveActivity's view fields to views in its layout, and later disconnects them.
 * Creating the binding looks up each field's view id in a source view and assigns the found view,
 * cast to the field's type, to that field on the activity. The one-argument constructor uses the
 * activity's window decor view as the source, so the layout must already be set. unbind sets every
 * bound field back to null and forgets the activity; a second call throws. The lookup and clear
 * lists must name the same fields, so adding a bound view needs a line in both.
 */
package sollenor.com.activity.video;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.xuexiang.xui.widget.shadow.ShadowTextView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.widget.HintView;
import sollenor.com.widget.LoveIconView;
import sollenor.com.widget.PileLayout;

import tcking.github.com.giraffeplayer2.VideoView;

public class WatchLiveActivity_ViewBinding implements Unbinder {
  private WatchLiveActivity target;

  /**
   * Delegates to the two-argument constructor with the decor view, which contains the whole
   * content layout.
   */
  public WatchLiveActivity_ViewBinding(WatchLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any lookup below throws at once if its id is missing from source or the view is not of the
   * given class, so a layout without one of these views fails here rather than later.
   */
  public WatchLiveActivity_ViewBinding(WatchLiveActivity target, View source) {
    this.target = target;

    // The player view is cast to the giraffeplayer2 VideoView class, so the layout must use that
    // class for the player id.
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", VideoView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvFou = Utils.findRequiredViewAsType(source, R.id.tv_fou, "field 'tvFou'", TextView.class);
    target.llHome = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    target.tv_check = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tv_check'", ShadowTextView.class);
    target.sw_im = Utils.findRequiredViewAsType(source, R.id.sw_im, "field 'sw_im'", SwipeRecyclerView.class);
    target.img_zan = Utils.findRequiredViewAsType(source, R.id.img_zan, "field 'img_zan'", ImageView.class);
    target.rl_good = Utils.findRequiredViewAsType(source, R.id.rl_good, "field 'rl_good'", RelativeLayout.class);
    target.goodscount = Utils.findRequiredViewAsType(source, R.id.goodscount, "field 'goodscount'", TextView.class);
    target.img_gift = Utils.findRequiredViewAsType(source, R.id.img_gift, "field 'img_gift'", ImageView.class);
    target.img_fb = Utils.findRequiredViewAsType(source, R.id.img_fb, "field 'img_fb'", ImageView.class);
    target.zanview = Utils.findRequiredViewAsType(source, R.id.zanview, "field 'zanview'", LoveIconView.class);
    target.hintView = Utils.findRequiredViewAsType(source, R.id.hintView, "field 'hintView'", HintView.class);
    target.hintView_gift = Utils.findRequiredViewAsType(source, R.id.hintView_gift, "field 'hintView_gift'", HintView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.img_vip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'img_vip'", ImageView.class);
    target.img_more = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'img_more'", ImageView.class);
    // The field name and the view id differ here: field pile is bound to the view with id
    // pile_layout.
    target.pile = Utils.findRequiredViewAsType(source, R.id.pile_layout, "field 'pile'", PileLayout.class);
    target.rl_zan = Utils.findRequiredViewAsType(source, R.id.rl_zan, "field 'rl_zan'", RelativeLayout.class);
    target.rl_zan2 = Utils.findRequiredViewAsType(source, R.id.rl_zan2, "field 'rl_zan2'", RelativeLayout.class);
    target.ll_bg_good = Utils.findRequiredViewAsType(source, R.id.ll_bg_good, "field 'll_bg_good'", LinearLayout.class);
    target.cd_bg_good = Utils.findRequiredViewAsType(source, R.id.cd_bg_good, "field 'cd_bg_good'", CardView.class);
    target.img_bg_good = Utils.findRequiredViewAsType(source, R.id.img_bg_good, "field 'img_bg_good'", ImageView.class);
    target.tv_bg_name = Utils.findRequiredViewAsType(source, R.id.tv_bg_name, "field 'tv_bg_name'", TextView.class);
    target.tv_bg_price = Utils.findRequiredViewAsType(source, R.id.tv_bg_price, "field 'tv_bg_price'", TextView.class);
    target.img_shared = Utils.findRequiredViewAsType(source, R.id.img_shared, "field 'img_shared'", ImageView.class);
    target.tv_wechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tv_wechat'", TextView.class);
    target.cv_wechat = Utils.findRequiredViewAsType(source, R.id.cv_wechat, "field 'cv_wechat'", CardView.class);
    // Button is the last lookup; the unbind list below ends with the same field, and the two lists
    // clear fields in the same order.
    target.btn_hongbao = Utils.findRequiredViewAsType(source, R.id.btn_hongbao, "field 'btn_hongbao'", Button.class);
  }

  @Override
  public void unbind() {
    WatchLiveActivity target = this.target;
    // Guards against a repeated unbind, since target becomes null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the activity reference first means no later call can reach it through this binding.
    this.target = null;

    // Each view field is set to null so the activity no longer holds its views after unbind;
    // reading them later gives null.
    target.player = null;
    target.btnBack = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvCount = null;
    target.tvFou = null;
    target.llHome = null;
    target.tv_check = null;
    target.sw_im = null;
    target.img_zan = null;
    target.rl_good = null;
    target.goodscount = null;
    target.img_gift = null;
    target.img_fb = null;
    target.zanview = null;
    target.hintView = null;
    target.hintView_gift = null;
    target.tv_id = null;
    target.img_vip = null;
    target.img_more = null;
    target.pile = null;
    target.rl_zan = null;
    target.rl_zan2 = null;
    target.ll_bg_good = null;
    target.cd_bg_good = null;
    target.img_bg_good = null;
    target.tv_bg_name = null;
    target.tv_bg_price = null;
    target.img_shared = null;
    target.tv_wechat = null;
    target.cv_wechat = null;
    target.btn_hongbao = null;
  }
}
