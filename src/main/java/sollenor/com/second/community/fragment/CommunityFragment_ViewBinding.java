/*
 * Connects CommunityFragment's five view fields to views found by id under a given root, and nulls
 * them again on unbind.
 */
package sollenor.com.second.community.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;

  public CommunityFragment_ViewBinding(CommunityFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so the layout must contain all five ids.
    target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.btn_add_community = Utils.findRequiredViewAsType(source, R.id.btn_add_community, "field 'btn_add_community'", Button.class);
  }

  @Override
  public void unbind() {
    CommunityFragment target = this.target;
    // A second unbind throws rather than doing nothing. Clearing target before the fields marks
    // this binding as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_content = null;
    target.ptrRefresh = null;
    target.sw_rcy = null;
    target.rl_main = null;
    target.btn_add_community = null;
  }
}
