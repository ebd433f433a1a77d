/*
 * Binds GoodCommonActivity's seven layout views into its fields and clears them again. The
 * one-argument constructor searches the window's decor view, the two-argument one fills each field
 * by id and type, and unbind nulls the same fields once.
 */
package sollenor.com.activity.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.progress.ratingbar.ScaleRatingBar;
import com.xuexiang.xui.widget.shadow.ShadowTextView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

public class GoodCommonActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value here means the bindings were already cleared.
     */
    private GoodCommonActivity target;

    public GoodCommonActivity_ViewBinding(GoodCommonActivity target) {
        // The decor view is the search root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public GoodCommonActivity_ViewBinding(GoodCommonActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is absent or the view has another
        // type.
        target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
        target.swRcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'swRcy'", SwipeRecyclerView.class);
        target.swGood = Utils.findRequiredViewAsType(source, R.id.sw_good, "field 'swGood'", SwipeRecyclerView.class);
        target.bar1 = Utils.findRequiredViewAsType(source, R.id.bar1, "field 'bar1'", ScaleRatingBar.class);
        target.bar2 = Utils.findRequiredViewAsType(source, R.id.bar2, "field 'bar2'", ScaleRatingBar.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", ShadowTextView.class);
        target.ll_common = Utils.findRequiredViewAsType(source, R.id.ll_common, "field 'll_common'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GoodCommonActivity target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity holds no references to its bound views.
        target.edContent = null;
        target.swRcy = null;
        target.swGood = null;
        target.bar1 = null;
        target.bar2 = null;
        target.tvNext = null;
        target.ll_common = null;
    }
}
