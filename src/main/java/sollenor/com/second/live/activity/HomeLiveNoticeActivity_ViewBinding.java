/*
 * Binds four views of HomeLiveNoticeActivity by id into its fields and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. Each lookup goes through
 * Utils.findRequiredViewAsType, which finds the view by id and casts it, using the field
 * description in its error. After unbind, the fields are null and the binding is spent.
 */
package sollenor.com.second.live.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class HomeLiveNoticeActivity_ViewBinding implements Unbinder {
    private HomeLiveNoticeActivity target;

    public HomeLiveNoticeActivity_ViewBinding(HomeLiveNoticeActivity target) {
        // Uses the activity's whole window decor view as the search root, so the layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public HomeLiveNoticeActivity_ViewBinding(HomeLiveNoticeActivity target, View source) {
        this.target = target;

        target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
        target.tvYg = Utils.findRequiredViewAsType(source, R.id.tv_yg, "field 'tvYg'", TextView.class);
        target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
        target.tv_sec = Utils.findRequiredViewAsType(source, R.id.tv_sec, "field 'tv_sec'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeLiveNoticeActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to these views.
        target.sw_rcy = null;
        target.tvYg = null;
        target.ptrRefresh = null;
        target.tv_sec = null;
    }
}
