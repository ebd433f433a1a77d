/*
 * Connects the review screen's seven annotated view fields to views found by id and empties them
 * again on unbind. The one-argument constructor searches the activity window's decor view, and the
 * two-argument form searches any root it is given.
 */
package sollenor.com.activity.shop;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

public class GoodCommonDetailActivity_ViewBinding implements Unbinder {
  private GoodCommonDetailActivity target;

  public GoodCommonDetailActivity_ViewBinding(GoodCommonDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodCommonDetailActivity_ViewBinding(GoodCommonDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails if no view has this id or if the view has another type, and the quoted
    // text names the field in that failure.
    target.flex = Utils.findRequiredViewAsType(source, R.id.flex, "field 'flex'", FlexboxLayout.class);
    target.tvChance = Utils.findRequiredViewAsType(source, R.id.tv_chance, "field 'tvChance'", TextView.class);
    target.swRcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'swRcy'", SwipeRecyclerView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
    target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb4, "field 'rb4'", RadioButton.class);
  }

  @Override
  public void unbind() {
    GoodCommonDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flex = null;
    target.tvChance = null;
    target.swRcy = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
  }
}
