/*
 * Looks up the three views that TakeOutWithDrawHistoryActivity binds (tv_money, sw_rcy and
 * ptrRefresh) under a root view and assigns them to its fields; unbind sets them back to null.
 * When only the activity is given, the root is its window's decor view, which holds the content
 * once the layout is set.
 */
package sollenor.com.second.takeout.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class TakeOutWithDrawHistoryActivity_ViewBinding implements Unbinder {
    private TakeOutWithDrawHistoryActivity target;

    public TakeOutWithDrawHistoryActivity_ViewBinding(TakeOutWithDrawHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TakeOutWithDrawHistoryActivity_ViewBinding(TakeOutWithDrawHistoryActivity target, View source) {
        this.target = target;

        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
        target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    }

    @Override
    public void unbind() {
        TakeOutWithDrawHistoryActivity target = this.target;
        // Clearing target before the fields means any later unbind fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_money = null;
        target.sw_rcy = null;
        target.ptrRefresh = null;
    }
}
