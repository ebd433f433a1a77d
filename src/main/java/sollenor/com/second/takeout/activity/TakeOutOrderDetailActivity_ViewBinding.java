/*
 * Binds TakeOutOrderDetailActivity's refresh layout and recycler view from its layout, and unbind
 * clears them again.
 */
package sollenor.com.second.takeout.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class TakeOutOrderDetailActivity_ViewBinding implements Unbinder {
    private TakeOutOrderDetailActivity target;

    public TakeOutOrderDetailActivity_ViewBinding(TakeOutOrderDetailActivity target) {
        // With no view given, it looks the views up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public TakeOutOrderDetailActivity_ViewBinding(TakeOutOrderDetailActivity target, View source) {
        this.target = target;

        target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
        target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    }

    @Override
    public void unbind() {
        TakeOutOrderDetailActivity target = this.target;
        // A second unbind throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptrRefresh = null;
        target.sw_rcy = null;

    }
}
