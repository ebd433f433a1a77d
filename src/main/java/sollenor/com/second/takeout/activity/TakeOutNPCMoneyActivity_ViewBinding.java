/*
 * Connects TakeOutNPCMoneyActivity's nine view fields (seven TextViews, two ImageViews) to layout
 * views by resource id, and clears them on unbind.
 */
package sollenor.com.second.takeout.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;

public class TakeOutNPCMoneyActivity_ViewBinding implements Unbinder {
    private TakeOutNPCMoneyActivity target;

    

    public TakeOutNPCMoneyActivity_ViewBinding(TakeOutNPCMoneyActivity target) {
        // With no root view supplied, the activity window's decor view is the root for every
        // lookup below.
        this(target, target.getWindow().getDecorView());
    }

    public TakeOutNPCMoneyActivity_ViewBinding(TakeOutNPCMoneyActivity target, View source) {
        this.target = target;

        // Each lookup finds the view by id and casts it to the stated class. A missing view or
        // wrong type raises an exception naming the quoted field.
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.tv_money1 = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'tv_money1'", TextView.class);
        target.tv_money2 = Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'tv_money2'", TextView.class);
        target.tv_money3 = Utils.findRequiredViewAsType(source, R.id.tv_money3, "field 'tv_money3'", TextView.class);
        target.tv_money4 = Utils.findRequiredViewAsType(source, R.id.tv_money4, "field 'tv_money4'", TextView.class);
        target.tv_money5 = Utils.findRequiredViewAsType(source, R.id.tv_money5, "field 'tv_money5'", TextView.class);
        target.tv_getfree = Utils.findRequiredViewAsType(source, R.id.tv_getfree, "field 'tv_getfree'", TextView.class);
        target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
        target.iv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", ImageView.class);




    }

    @Override
    public void unbind() {
        TakeOutNPCMoneyActivity target = this.target;
        // Calling unbind a second time throws, since the first call sets target to null right
        // after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the activity from holding its views after unbinding.
        target.tv_num = null;
        target.tv_money1 = null;
        target.tv_money2 = null;
        target.tv_money3 = null;
        target.tv_money4 = null;
        target.tv_money5 = null;
        target.tv_getfree = null;
        target.iv_1 = null;
        target.iv_2 = null;

    }
}
