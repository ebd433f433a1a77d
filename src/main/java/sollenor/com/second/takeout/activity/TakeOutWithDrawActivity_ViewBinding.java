/*
 * Finds each of TakeOutWithDrawActivity's ten bound views by id under a root view and stores them
 * in its fields; unbind then sets every one back to null. The one-argument constructor takes the
 * window's decor view as the root, so the activity's layout has to be set first. Typed lookups
 * cast to the declared class, while v_alipay and v_wx stay plain View and need no cast. The
 * binding holds the activity only until unbind, after which it keeps no reference.
 */
package sollenor.com.second.takeout.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.shadow.ShadowTextView;

import sollenor.com.R;

public class TakeOutWithDrawActivity_ViewBinding implements Unbinder {
    private TakeOutWithDrawActivity target;

    public TakeOutWithDrawActivity_ViewBinding(TakeOutWithDrawActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TakeOutWithDrawActivity_ViewBinding(TakeOutWithDrawActivity target, View source) {
        this.target = target;

        // Each lookup is required, so an id missing from the layout fails here, and the quoted
        // string names the field in that error.
        target.ed_zfb = Utils.findRequiredViewAsType(source, R.id.ed_zfb, "field 'ed_zfb'", EditText.class);
        target.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", EditText.class);
        target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
        target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
        target.ll_alipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'll_alipay'", LinearLayout.class);
        target.ll_wx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'll_wx'", LinearLayout.class);
        target.v_alipay = Utils.findRequiredView(source, R.id.v_alipay, "field 'v_alipay'");
        target.v_wx = Utils.findRequiredView(source, R.id.v_wx, "field 'v_wx'");
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", ShadowTextView.class);
    }

    @Override
    public void unbind() {
        TakeOutWithDrawActivity target = this.target;
        // Reading target into a local and clearing the field first makes a repeated unbind throw
        // rather than null the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ed_zfb = null;
        target.ed_name = null;
        target.ed_phone = null;
        target.et_money = null;
        target.ll_alipay = null;
        target.ll_wx = null;
        target.v_alipay = null;
        target.v_wx = null;
        target.tv_count = null;
        target.tv_confirm = null;
    }
}
