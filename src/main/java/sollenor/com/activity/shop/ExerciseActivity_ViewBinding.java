/*
 * Connects ExerciseActivity's three annotated view fields to the views of its layout, and clears
 * them again. The one-argument constructor searches the window's decor view, while the
 * two-argument one searches any given root. Each lookup fails at once if the id is missing or its
 * view has another type.
 */
package sollenor.com.activity.shop;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ExerciseActivity_ViewBinding implements Unbinder {
  private ExerciseActivity target;

  public ExerciseActivity_ViewBinding(ExerciseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExerciseActivity_ViewBinding(ExerciseActivity target, View source) {
    this.target = target;

    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.iv_title = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'iv_title'", ImageView.class);
  }

  /**
   * A second call throws, since the first call cleared target.
   */
  @Override
  public void unbind() {
    ExerciseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw_rcy = null;
    target.ptrRefresh = null;
    target.iv_title = null;
  }
}
