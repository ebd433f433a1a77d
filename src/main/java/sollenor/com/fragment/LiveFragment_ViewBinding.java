/*
 * Butter Knife binding for LiveFragment. The constructor looks up the refresh layout and the
 * recycler view by id in the source view and assigns them to the fragment's fields.
 */
package sollenor.com.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class LiveFragment_ViewBinding implements Unbinder {
    private LiveFragment target;

    public LiveFragment_ViewBinding(LiveFragment target, View source) {
        this.target = target;

        target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
        target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    }

    @Override
    public void unbind() {
        LiveFragment target = this.target;
        // Unbinding twice throws, because target is cleared on the first call before the two view
        // fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptrRefresh = null;
        target.sw_rcy = null;
    }
}
