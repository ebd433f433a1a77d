/*
 * Binds TakeOutStoreAccountActivity's icon and four text views from its layout, and unbind sets
 * them all back to null. Each view is required, so a missing id or a wrong view type fails while
 * binding rather than later at first use.
 */
package sollenor.com.second.takeout.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;

public class TakeOutStoreAccountActivity_ViewBinding implements Unbinder {
    private TakeOutStoreAccountActivity target;

    public TakeOutStoreAccountActivity_ViewBinding(TakeOutStoreAccountActivity target) {
        // With no view given, it looks the views up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public TakeOutStoreAccountActivity_ViewBinding(TakeOutStoreAccountActivity target, View source) {
        this.target = target;

        target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.tv_money1 = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'tv_money1'", TextView.class);
        target.tv_money2 = Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'tv_money2'", TextView.class);
        target.tv_getfree = Utils.findRequiredViewAsType(source, R.id.tv_getfree, "field 'tv_getfree'", TextView.class);
    }

    @Override
    public void unbind() {
        TakeOutStoreAccountActivity target = this.target;
        // A second unbind throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_1 = null;
        target.tv_num = null;
        target.tv_money1 = null;
        target.tv_money2 = null;
        target.tv_getfree = null;

    }
}
