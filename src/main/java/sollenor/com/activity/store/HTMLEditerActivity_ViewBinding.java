/*
 * Binds the seven views of the HTML editor screen by id into the activity's fields, and releases
 * them on unbind. The one-argument constructor uses the activity window's decor view as the search
 * root, while the two-argument one accepts any root. Each lookup fails with the quoted field name
 * when the id is missing or the view has another type.
 */
package sollenor.com.activity.store;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.shadow.ShadowTextView;

import sollenor.com.R;

import jp.wasabeef.richeditor.RichEditor;

/**图文详情界面
 */


public class HTMLEditerActivity_ViewBinding implements Unbinder {
    private HTMLEditerActivity target;

    public HTMLEditerActivity_ViewBinding(HTMLEditerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HTMLEditerActivity_ViewBinding(HTMLEditerActivity target, View source) {
        this.target = target;

        // mEditor must be a RichEditor, since the activity calls its editing commands directly.
        target.mEditor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'mEditor'", RichEditor.class);
        target.ll_undo = Utils.findRequiredViewAsType(source, R.id.ll_undo, "field 'll_undo'", LinearLayout.class);
        target.ll_redo = Utils.findRequiredViewAsType(source, R.id.ll_redo, "field 'll_redo'", LinearLayout.class);
        target.ll_rs = Utils.findRequiredViewAsType(source, R.id.ll_rs, "field 'll_rs'", LinearLayout.class);
        target.ll_ls = Utils.findRequiredViewAsType(source, R.id.ll_ls, "field 'll_ls'", LinearLayout.class);
        target.ll_image = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'll_image'", LinearLayout.class);
        target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", ShadowTextView.class);
    }

    @Override
    public void unbind() {
        HTMLEditerActivity target = this.target;
        // target is nulled before the fields, so a second unbind finds it null and throws rather
        // than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditor = null;
        target.ll_undo = null;
        target.ll_redo = null;
        target.ll_rs = null;
        target.ll_ls = null;
        target.ll_image = null;
        target.tv_next = null;
    }
}
