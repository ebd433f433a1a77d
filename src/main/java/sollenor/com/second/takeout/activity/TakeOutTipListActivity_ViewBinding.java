/*
 * Binds TakeOutTipListActivity's two @BindView fields to views found by id under a root view, and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as the root, so it must run after the content view is set. Each lookup is required and typed, so
 * a missing or mismatched id fails at bind time.
 */
package sollenor.com.second.takeout.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class TakeOutTipListActivity_ViewBinding implements Unbinder {
    private TakeOutTipListActivity target;

    public TakeOutTipListActivity_ViewBinding(TakeOutTipListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TakeOutTipListActivity_ViewBinding(TakeOutTipListActivity target, View source) {
        this.target = target;

        target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
        target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    }

    @Override
    public void unbind() {
        TakeOutTipListActivity target = this.target;
        // A second unbind call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sw_rcy = null;
        target.ptrRefresh = null;
    }
}
