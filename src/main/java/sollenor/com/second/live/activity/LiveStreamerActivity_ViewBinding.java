/*
 * Looks up the live streaming screen's views in a root view and stores them in the activity's
 * fields, then clears those fields again on unbind. Built from the activity alone, it searches the
 * window's decor view; each lookup checks the view's type, and unbind may run only once, after
 * which the fields hold null.
 */
package sollenor.com.second.live.activity;

import android.view.View;
import android.opengl.GLSurfaceView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.xuexiang.xui.widget.shadow.ShadowTextView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;

/**
 * Binds the views of LiveStreamerActivity that its @BindView fields name.
 */
public class LiveStreamerActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind is detected.
   */
  private LiveStreamerActivity target;

  public LiveStreamerActivity_ViewBinding(LiveStreamerActivity target) {
    // The decor view holds the whole window, so this form needs setContentView to have run first,
    // or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public LiveStreamerActivity_ViewBinding(LiveStreamerActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field when the id is absent from
    // source or the view is not of the given class, so a layout change that drops or retypes one
    // of these ids breaks the screen at bind time.
    target.mGLSurfaceView = Utils.findRequiredViewAsType(source, R.id.gl_surface_view, "field 'mGLSurfaceView'", GLSurfaceView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.ll_t1 = Utils.findRequiredViewAsType(source, R.id.ll_t1, "field 'll_t1'", LinearLayout.class);
    target.ll_t2 = Utils.findRequiredViewAsType(source, R.id.ll_t2, "field 'll_t2'", LinearLayout.class);
    target.ll_t3 = Utils.findRequiredViewAsType(source, R.id.ll_t3, "field 'll_t3'", LinearLayout.class);
    target.ll_t4 = Utils.findRequiredViewAsType(source, R.id.ll_t4, "field 'll_t4'", LinearLayout.class);
    target.ll_t5 = Utils.findRequiredViewAsType(source, R.id.ll_t5, "field 'll_t5'", LinearLayout.class);
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", ShadowTextView.class);
    // Field name and id differ here: mDebugInfoTextView is bound to debug_info, and likewise
    // imgHead, tvName and tvCount to img_head, tv_name and tv_count.
    target.mDebugInfoTextView = Utils.findRequiredViewAsType(source, R.id.debug_info, "field 'mDebugInfoTextView'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.ll_head = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'll_head'", LinearLayout.class);
    target.tv_zcb = Utils.findRequiredViewAsType(source, R.id.tv_zcb, "field 'tv_zcb'", TextView.class);
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    // sw_im is bound as SwipeRecyclerView, so the layout's view at this id must be that class or a
    // subclass of it.
    target.sw_im = Utils.findRequiredViewAsType(source, R.id.sw_im, "field 'sw_im'", SwipeRecyclerView.class);
    target.tv_count2 = Utils.findRequiredViewAsType(source, R.id.tv_count2, "field 'tv_count2'", TextView.class);
    target.ll_pop_view = Utils.findRequiredViewAsType(source, R.id.ll_pop_view, "field 'll_pop_view'", LinearLayout.class);
    target.rl_good = Utils.findRequiredViewAsType(source, R.id.rl_good, "field 'rl_good'", RelativeLayout.class);
    target.goodscount = Utils.findRequiredViewAsType(source, R.id.goodscount, "field 'goodscount'", TextView.class);
    target.tv_finish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_bi = Utils.findRequiredViewAsType(source, R.id.tv_bi, "field 'tv_bi'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveStreamerActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binder no longer holds the activity.
    this.target = null;

    // Nulling each field releases the views the activity held; code that touches these fields
    // after unbind sees null.
    target.mGLSurfaceView = null;
    target.container = null;
    target.ll_t1 = null;
    target.ll_t2 = null;
    target.ll_t3 = null;
    target.ll_t4 = null;
    target.ll_t5 = null;
    target.tv_start = null;
    target.mDebugInfoTextView = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvCount = null;
    target.ll_head = null;
    target.tv_zcb = null;
    target.ll_info = null;
    target.sw_im = null;
    target.tv_count2 = null;
    target.ll_pop_view = null;
    target.rl_good = null;
    target.goodscount = null;
    target.tv_finish = null;
    target.tv_time = null;
    target.tv_price = null;
    target.tv_bi = null;
    target.tv_id = null;
  }
}
