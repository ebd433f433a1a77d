/*
 * Fills the activity's view fields from the layout, searching either the window's decor view or a
 * given root, and sets them back to null on unbind. Each lookup is required, so a missing id or
 * wrong view type fails at bind time with the field name in the message.
 */
package sollenor.com.second.live.activity;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.shadow.ShadowTextView;

import sollenor.com.R;

public class LiveConfigStreamerActivity_ViewBinding implements Unbinder {
  private LiveConfigStreamerActivity target;

  public LiveConfigStreamerActivity_ViewBinding(LiveConfigStreamerActivity target) {
    // The one-argument form searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public LiveConfigStreamerActivity_ViewBinding(LiveConfigStreamerActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'edTitle'", EditText.class);
    target.ed_wechat = Utils.findRequiredViewAsType(source, R.id.ed_wechat, "field 'ed_wechat'", EditText.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", ShadowTextView.class);
    target.mGLSurfaceView = Utils.findRequiredViewAsType(source, R.id.gl_surface_view, "field 'mGLSurfaceView'", GLSurfaceView.class);
  }

  @Override
  public void unbind() {
    LiveConfigStreamerActivity target = this.target;
    // Clearing target first makes a second unbind throw here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.edTitle = null;
    target.ed_wechat = null;
    target.imgCover = null;
    target.tvNext = null;
    target.mGLSurfaceView = null;
  }
}
