/*
 * Binds the four views that the activity declares with @BindView: each is looked up by id under a
 * root view and cast to its field's type, and unbind clears them again. The one-argument
 * constructor uses the window's decor view as that root.
 */
package sollenor.com.second.community.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CommunityCommentActivity_ViewBinding implements Unbinder {
  private CommunityCommentActivity target;

  public CommunityCommentActivity_ViewBinding(CommunityCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommunityCommentActivity_ViewBinding(CommunityCommentActivity target, View source) {
    this.target = target;

    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.btn_send = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btn_send'", Button.class);
    target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
  }

  @Override
  public void unbind() {
    CommunityCommentActivity target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw_rcy = null;
    target.ptrRefresh = null;
    target.btn_send = null;
    target.ed_content = null;
  }
}
