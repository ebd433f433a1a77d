/*
 * Fills ten view fields of the upload activity (three swipe lists, count labels, two rows and a
 * next button) by id under a root view. unbind sets them back to null. The one-argument
 * constructor uses the window's decor view as root, so the content view must already be set. A
 * missing or wrongly typed view throws at once, naming the field in the message.
 */
package sollenor.com.activity.store;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;

/**
 * Binds the views of StoreProviderUploadActivity that its @BindView fields name.
 */
public class StoreProviderUploadActivity_ViewBinding implements Unbinder {
  private StoreProviderUploadActivity target;

  public StoreProviderUploadActivity_ViewBinding(StoreProviderUploadActivity target) {
    // Looks ids up across the whole window, not a single fragment or row.
    this(target, target.getWindow().getDecorView());
  }

  public StoreProviderUploadActivity_ViewBinding(StoreProviderUploadActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent, so a layout without any of
    // these ten ids fails here.
    target.sw_id = Utils.findRequiredViewAsType(source, R.id.sw_id, "field 'sw_id'", SwipeRecyclerView.class);
    target.sw_hy = Utils.findRequiredViewAsType(source, R.id.sw_hy, "field 'sw_hy'", SwipeRecyclerView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_id_count = Utils.findRequiredViewAsType(source, R.id.tv_id_count, "field 'tv_id_count'", TextView.class);
    target.tv_hy_count = Utils.findRequiredViewAsType(source, R.id.tv_hy_count, "field 'tv_hy_count'", TextView.class);
    // The field and id keep the name tv_zj_zount as written; both sides must match it.
    target.tv_zj_zount = Utils.findRequiredViewAsType(source, R.id.tv_zj_zount, "field 'tv_zj_zount'", TextView.class);
    target.ll_hy = Utils.findRequiredViewAsType(source, R.id.ll_hy, "field 'll_hy'", LinearLayout.class);
    target.ll_ts = Utils.findRequiredViewAsType(source, R.id.ll_ts, "field 'll_ts'", LinearLayout.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.sw_zj = Utils.findRequiredViewAsType(source, R.id.sw_zj, "field 'sw_zj'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    StoreProviderUploadActivity target = this.target;
    // Only the first unbind succeeds; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field of the activity reads null.
    target.sw_id = null;
    target.sw_hy = null;
    target.tv_type = null;
    target.tv_id_count = null;
    target.tv_hy_count = null;
    target.tv_zj_zount = null;
    target.ll_hy = null;
    target.ll_ts = null;
    target.tv_next = null;
    target.sw_zj = null;
  }
}
