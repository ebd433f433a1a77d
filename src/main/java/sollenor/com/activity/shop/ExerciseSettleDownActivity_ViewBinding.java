/*
 * Binds the views of ExerciseSettleDownActivity's layout into its fields and clears them again.
 * The one-argument constructor searches the window's decor view. The two-argument constructor
 * fills each field by resource id and expected type. unbind nulls the same fields once.
 */
package sollenor.com.activity.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.widget.TagTextView;

public class ExerciseSettleDownActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value here means the bindings were already cleared.
     */
    private ExerciseSettleDownActivity target;

    public ExerciseSettleDownActivity_ViewBinding(ExerciseSettleDownActivity target) {
        // Uses the whole window's decor view as the search root, so the activity's content must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ExerciseSettleDownActivity_ViewBinding(ExerciseSettleDownActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is absent or the view has another
        // type, so the layout must contain all ten of these views.
        target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TagTextView.class);
        target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
        target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_name_phone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'tv_name_phone'", TextView.class);
        target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
        target.rl_gb = Utils.findRequiredViewAsType(source, R.id.rl_gb, "field 'rl_gb'", RelativeLayout.class);
        target.tv_gb = Utils.findRequiredViewAsType(source, R.id.tv_gb, "field 'tv_gb'", TextView.class);
        target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btnSwitch, "field 'btnSwitch'", SwitchButton.class);
    }

    @Override
    public void unbind() {
        ExerciseSettleDownActivity target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field means the activity no longer references its views after
        // unbind.
        target.tv_tag = null;
        target.sw_rcy = null;
        target.tv_next = null;
        target.tv_count = null;
        target.tv_price = null;
        target.tv_name_phone = null;
        target.ll_address = null;
        target.rl_gb = null;
        target.tv_gb = null;
        target.btnSwitch = null;
    }
}
