/*
 * Binds each recommended shop to a card. The card shows the avatar, a recommend badge, name,
 * address, rating, monthly sales, starting price and a colored status text, plus a nested
 * three-column grid driven by TakeOutShopGoodsAdapter. Clicking the card opens
 * TakeOutStoreActivity with the shop under the extra key "obj". Touches on the nested grid are
 * forwarded to the card, so the grid area responds like the rest of the card.
 */
package sollenor.com.second.takeout.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.second.takeout.activity.TakeOutStoreActivity;
import sollenor.com.second.takeout.bean.TakeOutShopBean;

import java.util.List;

//外卖推荐适配器
public class TakeOutShopAdapter extends BaseRecyclerAdapter<TakeOutShopBean> {

   Context mContext;

   public TakeOutShopAdapter(Context context, List<TakeOutShopBean> datas) {
      super(context, datas, R.layout.new_takeout_shop_item);
      this.mContext = context;
   }

   @Override
   public void convert(BaseRecyclerHolder holder, TakeOutShopBean item, int position, boolean isScrolling) {

      LinearLayout ll_recommend = (LinearLayout) holder.getView(R.id.ll_recommend);
      ImageView iv_takeout_shop = (ImageView) holder.getView(R.id.iv_takeout_shop);
      TextView textView8 = (TextView) holder.getView(R.id.textView8);
      TextView tv_star = (TextView) holder.getView(R.id.tv_star);
      LinearLayout ll_main = (LinearLayout) holder.getView(R.id.ll_main);
      TextView tv_1 = (TextView) holder.getView(R.id.tv_1);
      TextView tv_2 = (TextView) holder.getView(R.id.tv_2);
      TextView tv_3 = (TextView) holder.getView(R.id.tv_3);
      TextView tv_address = (TextView) holder.getView(R.id.tv_address);
      TextView tv_state = (TextView) holder.getView(R.id.tv_state);
      TextView tv_state2 = (TextView) holder.getView(R.id.tv_state2);
      CardView cv_self = (CardView) holder.getView(R.id.cv_self);
      RecyclerView sw_rcy = (RecyclerView) holder.getView(R.id.sw_rcy);


      holder.setImageByUrl(R.id.iv_takeout_shop, item.getAvatar(), R.drawable.ic_default_white);

      //人气
      if (null != item.getIs_recommend()) {
         // The badge shows whenever getIs_recommend returns any non-null value, whatever that
         // value is.
         ll_recommend.setVisibility(View.VISIBLE);
      } else {
         ll_recommend.setVisibility(View.GONE);
      }

      textView8.setText(item.getName());
      tv_address.setText(item.getAddress());

      tv_star.setText("" + item.getEvaluate());
      tv_1.setText("月售:" + item.getMonthly_sale());
      tv_2.setText("起价:" + item.getStart_order_price());

      // tv_3 is cleared on every bind, so a recycled card never keeps an earlier shop's text
      // there.
      tv_3.setText("");
      tv_state.setText(item.getStatus_text());
      // The status color string must be a format Color.parseColor accepts, such as #RRGGBB.
      // Otherwise it throws and the rest of this bind does not run.
      tv_state.setTextColor(Color.parseColor(item.getStatus_text_color()));

      // A new layout manager and goods adapter are built on every bind, so a recycled card always
      // shows the goods of its current shop.
      sw_rcy.setLayoutManager(new GridLayoutManager(mContext, 3));
      TakeOutShopGoodsAdapter shopGoodsAdapter = new TakeOutShopGoodsAdapter(mContext, item);
      sw_rcy.setAdapter(shopGoodsAdapter);

      holder.setViewClickLisenter(R.id.ll_main, new View.OnClickListener() {
         @Override
         public void onClick(View v) {

            // The shop bean itself is passed as the extra, which requires its type to be
            // Serializable or Parcelable for putExtra to accept it.
            mContext.startActivity(new Intent(mContext, TakeOutStoreActivity.class).putExtra("obj",item));

         }
      });


      // Grid touches are handed to ll_main's own touch handling, and its return value tells the
      // grid whether the event was consumed. As a result, a tap on the goods can reach the card's
      // click handling set above.
      sw_rcy.setOnTouchListener(new View.OnTouchListener() {
         @Override
         public boolean onTouch(View v, MotionEvent event) {
            return ll_main.onTouchEvent(event);
         }
      });
   }
}
