/*
 * Connects ExerciseDetailActivity's three annotated view fields to the views of its layout, and
 * clears them again. The one-argument constructor searches the window's decor view, while the
 * two-argument one searches any given root. Each lookup fails at once if the id is missing or its
 * view has another type.
 */
package sollenor.com.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

public class ExerciseDetailActivity_ViewBinding implements Unbinder {
  private ExerciseDetailActivity target;

  public ExerciseDetailActivity_ViewBinding(ExerciseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExerciseDetailActivity_ViewBinding(ExerciseDetailActivity target, View source) {
    this.target = target;

    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    target.tv_goods_title = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tv_goods_title'", TextView.class);
    target.btn_buy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btn_buy'", Button.class);
  }

  /**
   * A second call throws, since the first call cleared target.
   */
  @Override
  public void unbind() {
    ExerciseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw_rcy = null;
    target.tv_goods_title = null;
    target.btn_buy = null;
  }
}
