/*
 * Binds the eight views of MindGuaActivity by resource id, taking them from the window's decor
 * view when no root view is passed. unbind sets every field back to null. Six of the field names
 * differ from their ids; for example, the free_gift id feeds freeGift and the tv_ygb id feeds
 * tvYgb. unbind may run only once: afterwards target is null and a second call throws
 * IllegalStateException.
 */
package sollenor.com.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.shadow.ShadowTextView;

import sollenor.com.R;

public class MindGuaActivity_ViewBinding implements Unbinder {
	private MindGuaActivity target;

	public MindGuaActivity_ViewBinding(MindGuaActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * Lookups run in field order. The first missing or mistyped view throws, and the message names
	 * that field.
	 */
	public MindGuaActivity_ViewBinding(MindGuaActivity target, View source) {
		this.target = target;

		target.tv_record = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tv_record'", TextView.class);
		target.vircoin = Utils.findRequiredViewAsType(source, R.id.vircoin, "field 'vircoin'", TextView.class);
		target.freeGift = Utils.findRequiredViewAsType(source, R.id.free_gift, "field 'freeGift'", TextView.class);
		target.tvYgb = Utils.findRequiredViewAsType(source, R.id.tv_ygb, "field 'tvYgb'", TextView.class);
		target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFree'", TextView.class);
		target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
		// The type check here is against ShadowTextView, so the layout must use that widget, or a
		// subclass of it, for tv_pay.
		target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", ShadowTextView.class);
		target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
	}

	@Override
	public void unbind() {
		MindGuaActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tv_record = null;
		target.vircoin = null;
		target.freeGift = null;
		target.tvYgb = null;
		target.tvFree = null;
		target.edContent = null;
		target.tvPay = null;
		target.tvNotice = null;
	}
}
