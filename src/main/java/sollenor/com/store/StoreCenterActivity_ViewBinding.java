/*
 * Connects the sixteen views that StoreCenterActivity declares with @BindView to its fields,
 * looking each up by id under a root view, and clears them on unbind. The one-argument constructor
 * uses the activity window's decor view as the root, so the activity's content view must already
 * be set. A missing id, or a view of another class, makes construction throw.
 */
package sollenor.com.store;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import sollenor.com.R;
import sollenor.com.widget.MindLinearLayout;
import sollenor.com.widget.TagTextView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class StoreCenterActivity_ViewBinding implements Unbinder {
  private StoreCenterActivity target;

  public StoreCenterActivity_ViewBinding(StoreCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreCenterActivity_ViewBinding(StoreCenterActivity target, View source) {
    this.target = target;

    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TagTextView.class);
    target.flex_menu = Utils.findRequiredViewAsType(source, R.id.flex_menu, "field 'flex_menu'", FlexboxLayout.class);
    // ll_fx is looked up as MindLinearLayout to match its field type, so the layout must use that
    // widget at this id.
    target.ll_fx = Utils.findRequiredViewAsType(source, R.id.ll_fx, "field 'll_fx'", MindLinearLayout.class);
    target.ll_mylive = Utils.findRequiredViewAsType(source, R.id.ll_mylive, "field 'll_mylive'", LinearLayout.class);
    target.ll_liveContent = Utils.findRequiredViewAsType(source, R.id.ll_liveContent, "field 'll_liveContent'", LinearLayout.class);
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", RoundedImageView.class);
    // ptrRefresh must be bound before initHead runs, because that method attaches the header and
    // refresh handler to it.
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.tv_fx1 = Utils.findRequiredViewAsType(source, R.id.tv_fx1, "field 'tv_fx1'", TextView.class);
    target.tv_fx2 = Utils.findRequiredViewAsType(source, R.id.tv_fx2, "field 'tv_fx2'", TextView.class);
    target.tv_fx3 = Utils.findRequiredViewAsType(source, R.id.tv_fx3, "field 'tv_fx3'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.ll_good = Utils.findRequiredViewAsType(source, R.id.ll_good, "field 'll_good'", LinearLayout.class);
    target.ll_order = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'll_order'", LinearLayout.class);
    target.ll_refund = Utils.findRequiredViewAsType(source, R.id.ll_refund, "field 'll_refund'", LinearLayout.class);
    target.ll_count = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'll_count'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StoreCenterActivity target = this.target;
    // A second unbind throws; the first one clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen fields are nulled, so the activity no longer holds its views after unbind.
    target.tv_tag = null;
    target.flex_menu = null;
    target.ll_fx = null;
    target.ll_mylive = null;
    target.ll_liveContent = null;
    target.img_logo = null;
    target.ptrRefresh = null;
    target.tv_fx1 = null;
    target.tv_fx2 = null;
    target.tv_fx3 = null;
    target.tv_name = null;
    target.tv_id = null;
    target.ll_good = null;
    target.ll_order = null;
    target.ll_refund = null;
    target.ll_count = null;
  }
}
