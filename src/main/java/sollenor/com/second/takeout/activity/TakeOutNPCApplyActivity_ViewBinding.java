/*
 * Connects TakeOutNPCApplyActivity's nine view fields to views in its layout by resource id, and
 * nulls them all again on unbind.
 */
package sollenor.com.second.takeout.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;

public class TakeOutNPCApplyActivity_ViewBinding implements Unbinder {
    private TakeOutNPCApplyActivity target;



    public TakeOutNPCApplyActivity_ViewBinding(TakeOutNPCApplyActivity target) {
        // With no root view given, lookups start from the activity window's decor view, so the
        // whole content layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    public TakeOutNPCApplyActivity_ViewBinding(TakeOutNPCApplyActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the view by id and casts it to the given class, and the
        // quoted field name appears in the exception if the view is missing or of another type.
        target.et_schoolname = Utils.findRequiredViewAsType(source, R.id.et_schoolname, "field 'et_schoolname'", EditText.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.et_id = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'et_id'", EditText.class);
        target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
        target.iv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", ImageView.class);
        target.iv_3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv_3'", ImageView.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);

    }

    @Override
    public void unbind() {
        TakeOutNPCApplyActivity target = this.target;
        // A second unbind throws, because the line after this one clears target on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_schoolname = null;
        target.et_name = null;
        target.et_id = null;
        target.et_address = null;
        target.et_phone = null;
        target.iv_1 = null;
        target.iv_2 = null;
        target.iv_3 = null;
        target.submit = null;

    }
}
