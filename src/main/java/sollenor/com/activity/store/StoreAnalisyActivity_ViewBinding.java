/*
 * Binds StoreAnalisyActivity's spinner and flex fields from a view tree and clears them on unbind.
 * The one-argument constructor searches the window's decor view, so the content view must already
 * be set.
 */
package sollenor.com.activity.store;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

import sollenor.com.R;

public class StoreAnalisyActivity_ViewBinding implements Unbinder {
    private StoreAnalisyActivity target;

    public StoreAnalisyActivity_ViewBinding(StoreAnalisyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StoreAnalisyActivity_ViewBinding(StoreAnalisyActivity target, View source) {
        this.target = target;

        // Throws if either id is missing or holds a view of another class.
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", MaterialSpinner.class);
        target.flex = Utils.findRequiredViewAsType(source, R.id.flex, "field 'flex'", FlexboxLayout.class);
    }

    @Override
    public void unbind() {
        StoreAnalisyActivity target = this.target;
        // Calling unbind twice throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spinner = null;
        target.flex = null;
    }
}
