/*
 * Binds TakeOutOrderListActivity's recycler view and refresh layout from its layout, and unbind
 * clears both.
 */
package sollenor.com.second.takeout.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class TakeOutOrderListActivity_ViewBinding implements Unbinder {
    private TakeOutOrderListActivity target;

    public TakeOutOrderListActivity_ViewBinding(TakeOutOrderListActivity target) {
        // With no view given, it looks the views up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public TakeOutOrderListActivity_ViewBinding(TakeOutOrderListActivity target, View source) {
        this.target = target;

        target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
        target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    }

    @Override
    public void unbind() {
        TakeOutOrderListActivity target = this.target;
        // A second unbind throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sw_rcy = null;
        target.ptrRefresh = null;

    }
}
