/*
 * Binds the views of CommunityAddActivity by looking up each id under a root view and checking its
 * type, then clears those fields again on unbind. The one-argument constructor uses the window's
 * decor view as that root, so the content must already be set. unbind works once; a second call
 * throws IllegalStateException because target has already been cleared.
 */
package sollenor.com.second.community.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CommunityAddActivity_ViewBinding implements Unbinder {
    private CommunityAddActivity target;

    public CommunityAddActivity_ViewBinding(CommunityAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CommunityAddActivity_ViewBinding(CommunityAddActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent or the view has another type, naming the field in
        // the message.
        target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
        target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
        target.sw_img = Utils.findRequiredViewAsType(source, R.id.sw_img, "field 'sw_img'", SwipeRecyclerView.class);
        target.sw_video = Utils.findRequiredViewAsType(source, R.id.sw_video, "field 'sw_video'", SwipeRecyclerView.class);
        target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", Button.class);
        target.btn_publish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'btn_publish'", Button.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        target.ll_pop_view = Utils.findRequiredViewAsType(source, R.id.ll_pop_view, "field 'll_pop_view'", LinearLayout.class);
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
        target.rl_topic = Utils.findRequiredViewAsType(source, R.id.rl_topic, "field 'rl_topic'", RelativeLayout.class);
        target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    }

    @Override
    public void unbind() {
        CommunityAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so any later unbind call reaches the exception
        // above.
        this.target = null;

        // Nulling every bound field leaves no view held through the activity after unbind.
        target.sw_rcy = null;
        target.ptrRefresh = null;
        target.sw_img = null;
        target.sw_video = null;
        target.btn_add = null;
        target.btn_publish = null;
        target.container = null;
        target.ll_pop_view = null;
        target.et_content = null;
        target.rl_topic = null;
        target.tv_tag = null;
    }
}
