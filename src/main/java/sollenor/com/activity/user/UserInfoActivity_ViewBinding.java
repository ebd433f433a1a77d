/*
 * Connects UserInfoActivity's view fields to the views in its layout and releases them afterwards.
 * A constructor looks up each of the six required views by id, and unbind clears them; unbind may
 * run only once.
 */
package sollenor.com.activity.user;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.xuexiang.xui.widget.shadow.ShadowTextView;

import sollenor.com.R;
import sollenor.com.widget.InfoView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // With no source view given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the description string, which is used in the error if the
    // view is missing or has a different type.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
    target.info_nick = Utils.findRequiredViewAsType(source, R.id.info_nick, "field 'info_nick'", InfoView.class);
    target.info_name = Utils.findRequiredViewAsType(source, R.id.info_name, "field 'info_name'", InfoView.class);
    target.info_phone = Utils.findRequiredViewAsType(source, R.id.info_phone, "field 'info_phone'", InfoView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", ShadowTextView.class);
    target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // Clearing target before the fields means a second unbind call throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.info_nick = null;
    target.info_name = null;
    target.info_phone = null;
    target.tv_next = null;
    target.rl_head = null;
  }
}
