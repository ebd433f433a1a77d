/*
 * Looks up each view that KnockActivity uses in a root view and stores it in the activity's
 * matching field, and unbind later clears all of them. The one-argument constructor searches the
 * activity window's decor view, and the two-argument one searches any root it is given. Binding
 * and unbinding pair up once: after the first unbind, the target reference is gone and a second
 * call throws.
 */
package sollenor.com.activity.shop.exercise;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class KnockActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks this binding as spent.
   */
  private KnockActivity target;

  public KnockActivity_ViewBinding(KnockActivity target) {
    // Searching the decor view covers the whole window, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public KnockActivity_ViewBinding(KnockActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is absent from the root or
    // the view is not of the expected class, so a layout change that drops or retypes a view fails
    // here.
    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.btn_go_knock = Utils.findRequiredViewAsType(source, R.id.btn_go_knock, "field 'btn_go_knock'", Button.class);
    target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", Button.class);
    target.tv_clocks = Utils.findRequiredViewAsType(source, R.id.tv_clocks, "field 'tv_clocks'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.img_head1 = Utils.findRequiredViewAsType(source, R.id.img_head1, "field 'img_head1'", ImageView.class);
    target.img_head2 = Utils.findRequiredViewAsType(source, R.id.img_head2, "field 'img_head2'", ImageView.class);
    target.img_head3 = Utils.findRequiredViewAsType(source, R.id.img_head3, "field 'img_head3'", ImageView.class);
    target.btn_knock = Utils.findRequiredViewAsType(source, R.id.btn_knock, "field 'btn_knock'", Button.class);
    target.cv_share = Utils.findRequiredViewAsType(source, R.id.cv_share, "field 'cv_share'", CardView.class);
  }

  @Override
  public void unbind() {
    KnockActivity target = this.target;
    // A second unbind lands here because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the activity holding no view references after unbind.
    target.sw_rcy = null;
    target.ptrRefresh = null;
    target.btn_go_knock = null;
    target.button2 = null;
    target.tv_clocks = null;
    target.tv_money = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_next = null;
    target.img_head1 = null;
    target.img_head2 = null;
    target.img_head3 = null;
    target.btn_knock = null;
    target.cv_share = null;
  }
}
