/*
 * Binds the three TextView fields of DidNotVertifyActivity by resource id. The views are looked up
 * in the window's decor view unless another root view is passed in. unbind clears all three fields
 * again.
 */
package sollenor.com.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;

public class DidNotVertifyActivity_ViewBinding implements Unbinder {
	private DidNotVertifyActivity target;

	public DidNotVertifyActivity_ViewBinding(DidNotVertifyActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public DidNotVertifyActivity_ViewBinding(DidNotVertifyActivity target, View source) {
		this.target = target;

		target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
		target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
		target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
	}

	@Override
	public void unbind() {
		DidNotVertifyActivity target = this.target;
		// unbind works only once. The first call sets target to null, so any later call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tv_next = null;
		target.tv1 = null;
		target.tv2 = null;
	}
}
