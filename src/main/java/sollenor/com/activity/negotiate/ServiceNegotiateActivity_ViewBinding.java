/*
 * Looks up the activity's tv_message view, casts it to TextView and stores it on the activity.
 * unbind clears that field and the stored target, so a second unbind throws IllegalStateException.
 */
package sollenor.com.activity.negotiate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;

public class ServiceNegotiateActivity_ViewBinding implements Unbinder {
  private ServiceNegotiateActivity target;

  public ServiceNegotiateActivity_ViewBinding(ServiceNegotiateActivity target) {
    // Uses the window's decor view as the lookup root, so the id must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceNegotiateActivity_ViewBinding(ServiceNegotiateActivity target, View source) {
    this.target = target;

    // A required lookup: a missing id or a wrong view type raises an exception that names the
    // field.
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceNegotiateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_message = null;
  }
}
