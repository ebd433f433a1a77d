/*
 * Connects RefundIngActivity's view fields to the views in its layout by resource id, and clears
 * them again on unbind. The one-argument constructor searches the activity's window decor view,
 * while the two-argument one searches any given root. Each lookup checks that the view exists and
 * has the expected type. Unbinding nulls the fields and can run only once per instance.
 */
package sollenor.com.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.xuexiang.xui.widget.shadow.ShadowTextView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.widget.InfoView;
import sollenor.com.widget.LineControllerView;

public class RefundIngActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; set to null by unbind, which also marks the binding as
     * used.
     */
    private RefundIngActivity target;

    /**
     * Uses the window decor view as the search root, so setContentView must have run before this
     * call.
     */
    public RefundIngActivity_ViewBinding(RefundIngActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is missing from the layout or the view has a different class;
     * the string names the field for that error message.
     */
    public RefundIngActivity_ViewBinding(final RefundIngActivity target, View source) {
        this.target = target;

        target.imgState = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'imgState'", ImageView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.infoPriceTotal = Utils.findRequiredViewAsType(source, R.id.info_price_total, "field 'infoPriceTotal'", InfoView.class);
        target.infoGua = Utils.findRequiredViewAsType(source, R.id.info_gua, "field 'infoGua'", InfoView.class);
        target.infoWay = Utils.findRequiredViewAsType(source, R.id.info_way, "field 'infoWay'", InfoView.class);
        target.img_good = Utils.findRequiredViewAsType(source, R.id.img_good, "field 'img_good'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAttr = Utils.findRequiredViewAsType(source, R.id.tv_attr, "field 'tvAttr'", TextView.class);
        target.infoCount = Utils.findRequiredViewAsType(source, R.id.info_count, "field 'infoCount'", InfoView.class);
        target.infoPrice = Utils.findRequiredViewAsType(source, R.id.info_price, "field 'infoPrice'", InfoView.class);
        target.infoReason = Utils.findRequiredViewAsType(source, R.id.info_reason, "field 'infoReason'", InfoView.class);
        target.infoShuoming = Utils.findRequiredViewAsType(source, R.id.info_shuoming, "field 'infoShuoming'", InfoView.class);
        target.swRcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'swRcy'", SwipeRecyclerView.class);
        target.ll_refund_address_info = Utils.findRequiredViewAsType(source, R.id.ll_refund_address_info, "field 'll_refund_address_info'", LinearLayout.class);
        target.line_express_gs = Utils.findRequiredViewAsType(source, R.id.line_express_gs, "field 'line_express_gs'", LineControllerView.class);
        target.line_express_dh = Utils.findRequiredViewAsType(source, R.id.line_express_dh, "field 'line_express_dh'", LineControllerView.class);
        target.ed_address = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'ed_address'", EditText.class);
        target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", ShadowTextView.class);
        target.tv_copy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    }

    /**
     * Releases the activity's view references so the views are not held after teardown.
     */
    @Override
    public void unbind() {
        RefundIngActivity target = this.target;
        // A second unbind call has no target left and fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the instance counts as used even if the
        // clearing below were interrupted.
        this.target = null;

        target.imgState = null;
        target.tvState = null;
        target.tvRemark = null;
        target.infoPriceTotal = null;
        target.infoGua = null;
        target.infoWay = null;
        target.img_good = null;
        target.tvName = null;
        target.tvAttr = null;
        target.infoCount = null;
        target.infoPrice = null;
        target.infoReason = null;
        target.infoShuoming = null;
        target.swRcy = null;
        target.ll_refund_address_info = null;
        target.line_express_gs = null;
        target.line_express_dh = null;
        target.ed_address = null;
        target.tv_next = null;
        target.tv_copy = null;
    }
}
