/*
 * Connects the activity's @BindView fields to views found by id and later clears them. The
 * one-argument constructor searches under the window's decor view, so it must run after the layout
 * is set. Each lookup is required, so a missing id or a wrong view type throws rather than leaving
 * a field null. unbind nulls every bound field and may run only once, since a second call throws
 * IllegalStateException.
 */
package sollenor.com.activity.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.widget.MindLinearLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class GoodSearchListActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private GoodSearchListActivity target;

    public GoodSearchListActivity_ViewBinding(GoodSearchListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GoodSearchListActivity_ViewBinding(GoodSearchListActivity target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when this lookup fails.
        target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", MindLinearLayout.class);
        target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
        target.swRcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'swRcy'", SwipeRecyclerView.class);
        target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
        target.ll_sea = Utils.findRequiredViewAsType(source, R.id.ll_sea, "field 'll_sea'", LinearLayout.class);
        target.flex_his = Utils.findRequiredViewAsType(source, R.id.flex_his, "field 'flex_his'", FlexboxLayout.class);
        target.flex_keyword = Utils.findRequiredViewAsType(source, R.id.flex_keyword, "field 'flex_keyword'", FlexboxLayout.class);
        target.ll_touch = Utils.findRequiredViewAsType(source, R.id.ll_touch, "field 'll_touch'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GoodSearchListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edContent = null;
        target.llSearch = null;
        target.fl = null;
        target.swRcy = null;
        target.ptrRefresh = null;
        target.ll_sea = null;
        target.flex_his = null;
        target.flex_keyword = null;
        target.ll_touch = null;
    }
}
