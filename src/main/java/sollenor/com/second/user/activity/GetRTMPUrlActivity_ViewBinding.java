/*
 * Binds the activity's ten view fields to views found by id under a root view, and clears them
 * again. The one-argument constructor uses the window's decor view as the root, so it must run
 * after the activity's content is set. Each lookup requires the view to exist and checks its type,
 * passing the field name for error messages. unbind sets every field to null and drops the target,
 * so a second call throws IllegalStateException.
 */
package sollenor.com.second.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;

public class GetRTMPUrlActivity_ViewBinding implements Unbinder {
  private GetRTMPUrlActivity target;

  public GetRTMPUrlActivity_ViewBinding(GetRTMPUrlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GetRTMPUrlActivity_ViewBinding(GetRTMPUrlActivity target, View source) {
    this.target = target;

    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_wechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'et_wechat'", EditText.class);
    target.tv_title_hint = Utils.findRequiredViewAsType(source, R.id.tv_title_hint, "field 'tv_title_hint'", TextView.class);
    target.tv_wechat_hint = Utils.findRequiredViewAsType(source, R.id.tv_wechat_hint, "field 'tv_wechat_hint'", TextView.class);
    target.tv_url = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tv_url'", TextView.class);
    target.btn_copy = Utils.findRequiredViewAsType(source, R.id.btn_copy, "field 'btn_copy'", Button.class);
    target.btn_add_cover = Utils.findRequiredViewAsType(source, R.id.btn_add_cover, "field 'btn_add_cover'", Button.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
    target.img_cover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'img_cover'", ImageView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    GetRTMPUrlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail fast instead of nulling the fields
    // again.
    this.target = null;

    target.et_title = null;
    target.et_wechat = null;
    target.tv_title_hint = null;
    target.tv_wechat_hint = null;
    target.tv_url = null;
    target.btn_copy = null;
    target.btn_add_cover = null;
    target.btn_save = null;
    target.img_cover = null;
    target.tv_content = null;
  }
}
