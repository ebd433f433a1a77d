/*
 * Binds the activity's four @BindView fields to views looked up by id, either in the window's
 * decor view or in a given root; a view that is missing or of the wrong type makes binding fail.
 * unbind nulls those fields and can run only once.
 */
package sollenor.com.activity.shop;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.widget.MindTabView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class GoodListActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; null here means the bindings were already cleared.
     */
    private GoodListActivity target;

    public GoodListActivity_ViewBinding(GoodListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GoodListActivity_ViewBinding(GoodListActivity target, View source) {
        this.target = target;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MindTabView.class);
        target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
        target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
        target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
    }

    @Override
    public void unbind() {
        GoodListActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tabLayout = null;
        target.ptrRefresh = null;
        target.sw_rcy = null;
        target.ed_content = null;
    }
}
