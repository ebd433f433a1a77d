/*
 * Binds the six view fields of MyShopMakerActivity by looking each ID up in a source view and
 * checking its type, and sets them back to null on unbind. The one-argument constructor uses the
 * activity window's decor view as the source.
 */
package sollenor.com.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;

public class MyShopMakerActivity_ViewBinding implements Unbinder {
  private MyShopMakerActivity target;

  public MyShopMakerActivity_ViewBinding(MyShopMakerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyShopMakerActivity_ViewBinding(MyShopMakerActivity target, View source) {
    this.target = target;

    // Each lookup is a required one, and the quoted field name is the label used if the view is
    // missing or of another type.
    target.ri_makerAvatar = Utils.findRequiredViewAsType(source, R.id.ri_makerAvatar, "field 'ri_makerAvatar'", RoundedImageView.class);
    target.tv_makerName = Utils.findRequiredViewAsType(source, R.id.tv_makerName, "field 'tv_makerName'", TextView.class);
    target.img_maker = Utils.findRequiredViewAsType(source, R.id.img_maker, "field 'img_maker'", ImageView.class);
    target.tv_inviteTitle = Utils.findRequiredViewAsType(source, R.id.tv_inviteTitle, "field 'tv_inviteTitle'", TextView.class);
    target.btn_post = Utils.findRequiredViewAsType(source, R.id.btn_post, "field 'btn_post'", Button.class);
    target.sw_rcy = Utils.findRequiredViewAsType(source, R.id.sw_rcy, "field 'sw_rcy'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyShopMakerActivity target = this.target;
    // Unbinding works once: target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ri_makerAvatar = null;
    target.tv_makerName = null;
    target.img_maker = null;
    target.tv_inviteTitle = null;
    target.btn_post = null;
    target.sw_rcy = null;
  }
}
