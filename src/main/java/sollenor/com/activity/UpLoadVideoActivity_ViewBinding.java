/*
 * Looks up eight views of an UpLoadVideoActivity through Butterknife's
 * Utils.findRequiredViewAsType, stores them in its fields, and nulls them again on unbind.
 */
package sollenor.com.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;

/**
 * Binds the views of UpLoadVideoActivity that its @BindView fields name.
 */
public class UpLoadVideoActivity_ViewBinding implements Unbinder {
  private UpLoadVideoActivity target;

  public UpLoadVideoActivity_ViewBinding(UpLoadVideoActivity target) {
    // Uses the decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public UpLoadVideoActivity_ViewBinding(UpLoadVideoActivity target, View source) {
    this.target = target;

    // The camel-case fields map to snake-case ids, for example edTitle from R.id.ed_title and
    // imgDel1 from R.id.img_del_1. Renaming an id means editing the matching line.
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'edTitle'", EditText.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.imgDel1 = Utils.findRequiredViewAsType(source, R.id.img_del_1, "field 'imgDel1'", ImageView.class);
    target.imgVideo = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'imgVideo'", ImageView.class);
    target.imgDel2 = Utils.findRequiredViewAsType(source, R.id.img_del_2, "field 'imgDel2'", ImageView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvGood = Utils.findRequiredViewAsType(source, R.id.tv_good, "field 'tvGood'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
  }

  @Override
  public void unbind() {
    UpLoadVideoActivity target = this.target;
    // The null target marks an earlier unbind, so a repeated call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edTitle = null;
    target.imgCover = null;
    target.imgDel1 = null;
    target.imgVideo = null;
    target.imgDel2 = null;
    target.tvCategory = null;
    target.tvGood = null;
    target.tvNext = null;
  }
}
