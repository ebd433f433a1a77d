/*
 * Binds the notice screen's content field and next button by id into the activity's fields, and
 * clears them again on unbind. The one-argument constructor searches from the activity window's
 * decor view. findRequiredViewAsType takes the quoted field name for its error when a view is
 * absent or has another type.
 */
package sollenor.com.activity.store;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;

/**编辑店铺公告
 */

public class EditStoreNoticeActivity_ViewBinding implements Unbinder {
    private EditStoreNoticeActivity target;

    public EditStoreNoticeActivity_ViewBinding(EditStoreNoticeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditStoreNoticeActivity_ViewBinding(EditStoreNoticeActivity target, View source) {
        this.target = target;

        target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
        target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    }

    @Override
    public void unbind() {
        EditStoreNoticeActivity target = this.target;
        // target is cleared before the fields, so a second unbind finds it null and throws instead
        // of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ed_content = null;
        target.tv_next = null;
    }
}
