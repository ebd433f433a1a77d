/*
 * Shows one account-ledger entry per row. The icon is chosen by the income flag, and the row shows
 * remark, creation time and amount. When an order is attached, its id is appended to the remark.
 */
package sollenor.com.second.takeout.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.second.takeout.bean.TakeOutShopAccountDetailBean;

import java.util.List;

public class TakeOutShopAccountDetailAdapter extends BaseRecyclerAdapter<TakeOutShopAccountDetailBean> {

   public TakeOutShopAccountDetailAdapter(Context context, List<TakeOutShopAccountDetailBean> datas) {
      super(context, datas, R.layout.new_takeout_account_detail_item);
   }

   @Override
   public void convert(BaseRecyclerHolder holder, TakeOutShopAccountDetailBean item, int position, boolean isScrolling) {
      ImageView imageView11 = (ImageView)holder.getView(R.id.imageView11);
      TextView tv1 = (TextView)holder.getView(R.id.textView21);
      TextView tv2 = (TextView)holder.getView(R.id.tv_time);
      TextView tv3 = (TextView)holder.getView(R.id.textView20);

      // true selects the first money icon and false the second, so the flag alone decides how an
      // entry is marked.
      if(item.getIncome()){
         imageView11.setImageResource(R.drawable.ic_takeout_money1);
      }else {
         imageView11.setImageResource(R.drawable.ic_takeout_money2);
      }
      tv1.setText(item.getRemark());
      tv2.setText(item.getCreated_at_text());
      tv3.setText(item.getMoney());

     // The plain remark is written first so it stays if this line throws, for example when
     // getOrder returns null. Otherwise the order id is appended with no separator: remark
     // "Refund" and order id "123" show "Refund123".
     try {
       tv1.setText(item.getRemark()+item.getOrder().getOrder_id());
     }catch (Exception e){}



   }
}
