/*
 * Binds sw_rcy and ptrRefresh of GuaRecordActivity by resource id. The views come from the
 * window's decor view by default, or from a root view passed in. unbind sets both fields back to
 * null.
 */
package sollenor.com.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class GuaRecordActivity_ViewBinding implements Unbinder {
	private GuaRecordActivity target;

	public GuaRecordActivity_ViewBinding(GuaRecordActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * Each lookup throws, naming the quoted field, if the id is missing or the view has the wrong
	 * type.
	 */
	public GuaRecordActivity_ViewBinding(GuaRecordActivity target, View source) {
		this.target = target;

		target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
		target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
	}

	@Override
	public void unbind() {
		GuaRecordActivity target = this.target;
		// A second unbind throws, because the first call already set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.sw_rcy = null;
		target.ptrRefresh = null;
	}
}
