/*
 * Finds the child fragment's refresh layout and swipe list in the inflated view and assigns them
 * to its fields, then sets both back to null on unbind.
 */
package sollenor.com.second.user.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class UserAddLiveGoodsChildFragment_ViewBinding implements Unbinder {
    private UserAddLiveGoodsChildFragment target;

    public UserAddLiveGoodsChildFragment_ViewBinding(UserAddLiveGoodsChildFragment target, View source) {
        this.target = target;

        target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
        target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    }

    @Override
    public void unbind() {
        UserAddLiveGoodsChildFragment target = this.target;
        // Calling unbind a second time throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptrRefresh = null;
        target.sw_rcy = null;
    }
}
