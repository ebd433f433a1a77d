/*
 * Binds SearchLiveActvity's five @BindView fields from a view tree and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, so it has to run after
 * the activity's content view is set.
 */
package sollenor.com.activity.store;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.widget.MindLinearLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class SearchLiveActvity_ViewBinding implements Unbinder {
    private SearchLiveActvity target;

    public SearchLiveActvity_ViewBinding(SearchLiveActvity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchLiveActvity_ViewBinding(SearchLiveActvity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // so a layout missing any of these views fails here.
        target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", MindLinearLayout.class);
        target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
        target.swRcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'swRcy'", SwipeRecyclerView.class);
        target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    }

    @Override
    public void unbind() {
        SearchLiveActvity target = this.target;
        // A second unbind is an error rather than a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is detached before its fields are cleared, so the binder no longer holds the
        // activity.
        this.target = null;

        target.edContent = null;
        target.llSearch = null;
        target.fl = null;
        target.swRcy = null;
        target.ptrRefresh = null;
    }
}
