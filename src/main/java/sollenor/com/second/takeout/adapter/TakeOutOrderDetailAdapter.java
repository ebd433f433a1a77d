/*
 * Renders an order's detail screen as a list of TakeOutShop2Bean rows. Each row's type reveals one
 * section: 0 a title, 1 a name/value pair, 2 the price summary with the shop name and one inflated
 * view per cart line, and 3 a spacer. The row's style then picks its background. Every section is
 * hidden before the switch, so a recycled row shows only the section its current item asks for.
 * The pay and cancel buttons share the listener passed in.
 */
package sollenor.com.second.takeout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.second.takeout.bean.TakeOutOrderBean;
import sollenor.com.second.takeout.bean.TakeOutOrderDetailBean;
import sollenor.com.second.takeout.bean.TakeOutShop2Bean;
import sollenor.com.utils.GlideUtils;

import java.util.List;

public class TakeOutOrderDetailAdapter extends BaseRecyclerAdapter<TakeOutShop2Bean> {

   Context mContext;
   View.OnClickListener mListener;
   private List<TakeOutShop2Bean> mTakeOutShop2Beans;

   public TakeOutOrderDetailAdapter(Context context, List<TakeOutShop2Bean> datas, View.OnClickListener listener) {
      super(context, datas, R.layout.new_takeout_order_item3);
      this.mContext = context;
      this.mListener = listener;
   }


   @Override
   public void convert(BaseRecyclerHolder holder, TakeOutShop2Bean item, int position, boolean isScrolling) {


      LinearLayout type = (LinearLayout) holder.getView(R.id.type);

      TextView tv_title = (TextView) holder.getView(R.id.tv_title);

      TextView tv_name1 = (TextView) holder.getView(R.id.tv_name1);
      TextView tv_name2 = (TextView) holder.getView(R.id.tv_name2);

      TextView copy = (TextView) holder.getView(R.id.copy);

      LinearLayout type1 = (LinearLayout) holder.getView(R.id.type1);
      View view_spilte = holder.getView(R.id.view_spilte);
      View view_line = holder.getView(R.id.view_line);
      ImageButton im_button = (ImageButton) holder.getView(R.id.im_button);


      LinearLayout type2 = (LinearLayout) holder.getView(R.id.type2);

      TextView tv_price_1 = (TextView) holder.getView(R.id.tv_price_1);

      TextView tv_price_2 = (TextView) holder.getView(R.id.tv_price_2);
      TextView tv_price_3 = (TextView) holder.getView(R.id.tv_price_3);
      TextView textView15 = (TextView) holder.getView(R.id.textView15);

      TextView go_pay = (TextView) holder.getView(R.id.go_pay);
      TextView cancel = (TextView) holder.getView(R.id.cancel);


      TextView title_shop = (TextView) holder.getView(R.id.title_shop);
      LinearLayout ll_fl = (LinearLayout) holder.getView(R.id.ll_fl);


      // A type outside 0 to 3 matches no case, so the row shows none of the sections.
      type.setVisibility(View.GONE);

      type1.setVisibility(View.GONE);


      type2.setVisibility(View.GONE);

      view_spilte.setVisibility(View.GONE);
      switch (item.getType()) {
         case 0:
            type.setVisibility(View.VISIBLE);
            tv_title.setText(item.getName());
            break;
         case 1:
            type1.setVisibility(View.VISIBLE);
            tv_name1.setText(item.getName());
            tv_name2.setText(item.getValue());
            // Name/value rows never show the divider or the trailing button, so both are hidden
            // explicitly here.
            view_line.setVisibility(View.GONE);
            im_button.setVisibility(View.GONE);
            break;
         case 2:
            type2.setVisibility(View.VISIBLE);
            // The cast and the nested getters run inside one try. If any step throws, the catch
            // ends the filling at that step, and fields already set keep their new values.
            try {
               TakeOutOrderDetailBean bean = (TakeOutOrderDetailBean) item.getCommon();
               tv_price_1.setText("¥ " + bean.getTotal_packing());
               tv_price_2.setText("¥ " + bean.getTotal_postage());
               textView15.setText("¥ " + bean.getPay_price());
               // Both buttons start hidden. Only status 0 reveals them. For example, status 0
               // shows pay and cancel, and any other status leaves both hidden.
               go_pay.setVisibility(View.GONE);
               cancel.setVisibility(View.GONE);
               if (bean.getStatus() == 0) {
                  go_pay.setVisibility(View.VISIBLE);
                  cancel.setVisibility(View.VISIBLE);
               }


               // Pay and cancel go to the same listener, which has to tell them apart by the
               // clicked view.
               go_pay.setOnClickListener(this.mListener);
               cancel.setOnClickListener(this.mListener);
               title_shop.setText(bean.getShop().getName());
               // ll_fl is cleared, then one view per cart line is appended to it.
               ll_fl.removeAllViews();
               for (int h = 0; h < bean.getCarts().size(); h++) {
                  TakeOutOrderBean.Cart cart = bean.getCarts().get(h);
                  View view = flexChildView(cart);
                  ll_fl.addView(view);

               }
            } catch (Exception e) {
            }
            break;
         case 3:
            view_spilte.setVisibility(View.VISIBLE);
            break;
      }

      // Styles 0 to 4 each map to a background drawable. Any other style leaves whatever
      // background the recycled view last had. An exception while reading the style is ignored in
      // the same way.
      try {
         int s = item.getStyle();
         switch (s) {
            case 0:
               holder.itemView.setBackgroundResource(R.drawable.recycle_cor5_white1);
               break;
            case 1:
               holder.itemView.setBackgroundResource(R.drawable.recycle_cor5_white2);
               break;
            case 2:
               holder.itemView.setBackgroundResource(R.drawable.recycle_cor5_white3);
               break;
            case 3:
               holder.itemView.setBackgroundResource(R.drawable.trans_bg);
               break;
            case 4:
               holder.itemView.setBackgroundResource(R.drawable.recycle_cor5_white4);
               break;
         }
      } catch (Exception e) {
      }

   }


   /**
    * Builds one goods line for the cart list. Inflating with a null root means the layout's root
    * layout_ attributes are not applied, and the view takes the default parameters that
    * ll_fl.addView gives it.
    */
   private View flexChildView(TakeOutOrderBean.Cart bean) {
      LayoutInflater inflater = LayoutInflater.from(this.mContext);
      View view = null;
      view = inflater.inflate(R.layout.new_takeout_order_goods_item2, null);

      ImageView imageView = (ImageView) view.findViewById(R.id.iv_takeout_shop);

      TextView textView8 = (TextView) view.findViewById(R.id.textView8);
      TextView tv_suk = (TextView) view.findViewById(R.id.tv_suk);
      TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
      TextView tv_price = (TextView) view.findViewById(R.id.tv_price);

      // Title, price and quantity are written only for a non-null cart. The price gets a ¥ prefix
      // with no space, and the quantity an x prefix, so a cart_num of 2 shows as x2.
      if (bean != null) {
         textView8.setText(bean.getCart_info().getProductInfo().getTitle());
         tv_price.setText("¥" + bean.getCart_info().getTruePrice());
         tv_num.setText("x" + bean.getCart_info().getCart_num());
      }
      // The sku text is always cleared, so every goods line shows it empty.
      tv_suk.setText("");
      // A null cart loads the image with a different drawable argument from the one used when the
      // cart's thumbnail URL is available.
      if (bean == null) {
         GlideUtils.into(mContext, "", imageView, R.drawable.ic_morentupianweit);
      } else {
         GlideUtils.into(mContext, bean.getCart_info().getProductInfo().getThumb(), imageView, R.drawable.df_good);
      }

      return view;
   }

}
