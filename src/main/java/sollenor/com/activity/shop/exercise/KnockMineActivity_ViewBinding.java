/*
 * Connects KnockMineActivity's view fields to the views in its layout by id, and clears them
 * again. The one-argument constructor searches from the activity window's decor view. Each lookup
 * throws an exception naming the field if the id is missing or the view has a different type, so
 * the layout and the field types must stay in step. unbind works once: it forgets the target and
 * then nulls every field, so the activity must not touch these views after that.
 */
package sollenor.com.activity.shop.exercise;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class KnockMineActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that is how a second unbind call is detected.
   */
  private KnockMineActivity target;

  public KnockMineActivity_ViewBinding(KnockMineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KnockMineActivity_ViewBinding(KnockMineActivity target, View source) {
    this.target = target;

    // Fields are assigned in a fixed order, and a failed lookup stops binding at that field,
    // leaving the fields after it unset.
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.ll_slice = Utils.findRequiredViewAsType(source, R.id.ll_slice, "field 'll_slice'", LinearLayout.class);
    target.ll_bonus = Utils.findRequiredViewAsType(source, R.id.ll_bonus, "field 'll_bonus'", LinearLayout.class);
    target.cv_tx = Utils.findRequiredViewAsType(source, R.id.cv_tx, "field 'cv_tx'", CardView.class);
    target.tv_knock = Utils.findRequiredViewAsType(source, R.id.tv_knock, "field 'tv_knock'", TextView.class);
    target.tv_knock_success = Utils.findRequiredViewAsType(source, R.id.tv_knock_success, "field 'tv_knock_success'", TextView.class);
    target.tv_year_mouth = Utils.findRequiredViewAsType(source, R.id.tv_year_mouth, "field 'tv_year_mouth'", TextView.class);
    target.btn_left = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btn_left'", Button.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.my_money = Utils.findRequiredViewAsType(source, R.id.my_money, "field 'my_money'", TextView.class);
    target.wait_money = Utils.findRequiredViewAsType(source, R.id.wait_money, "field 'wait_money'", TextView.class);
    target.my_all_money = Utils.findRequiredViewAsType(source, R.id.my_all_money, "field 'my_all_money'", TextView.class);
    target.my_cent = Utils.findRequiredViewAsType(source, R.id.my_cent, "field 'my_cent'", TextView.class);
  }

  @Override
  public void unbind() {
    KnockMineActivity target = this.target;
    // A repeated unbind fails loudly instead of silently nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrRefresh = null;
    target.calendarView = null;
    target.ll_slice = null;
    target.ll_bonus = null;
    target.cv_tx = null;
    target.tv_knock = null;
    target.tv_knock_success = null;
    target.tv_year_mouth = null;
    target.btn_left = null;
    target.btn_right = null;
    target.my_money = null;
    target.wait_money = null;
    target.my_all_money = null;
    target.my_cent = null;
  }
}
