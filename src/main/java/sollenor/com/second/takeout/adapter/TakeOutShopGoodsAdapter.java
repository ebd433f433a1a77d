/*
 * Shows the goods of one take-out shop as cards, with the list taken straight from the shop bean's
 * getGoods. Each card shows the thumbnail, title and price. When max_gb_num is positive, it adds a
 * deduction tag and a struck-through market price. Tapping any card opens TakeOutStoreActivity for
 * the whole shop, not for the single item.
 */
package sollenor.com.second.takeout.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.second.shop.bean.ShopGoodsBean;
import sollenor.com.second.takeout.activity.TakeOutStoreActivity;
import sollenor.com.second.takeout.bean.TakeOutShopBean;

public class TakeOutShopGoodsAdapter extends BaseRecyclerAdapter<ShopGoodsBean> {
    /**
     * Kept so every card's click can pass the complete shop to the store screen.
     */
    public TakeOutShopBean mTakeOutShopBean;
    public TakeOutShopGoodsAdapter(Context context,  TakeOutShopBean takeOutShopBean) {
        // The adapter shares the shop's own goods list, so the shop bean must be non-null and its
        // goods list is the data source.
        super(context, takeOutShopBean.getGoods(), R.layout.new_shop_child_item_buy);
        mTakeOutShopBean=takeOutShopBean;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, ShopGoodsBean item, int position, boolean isScrolling) {

        if(item==null){
            return;
        }
        holder.setImageByUrl(R.id.iv_goods, item.getThumb(), R.drawable.ic_placeholder);
        holder.setText(R.id.tv_goods,  item.getTitle());
        holder.setText(R.id.tv_sale_num,  "");

        CardView cv_main = (CardView) holder.getView(R.id.cv_main);
        // The card colour is set on every bind, so every card shows the same light grey no matter
        // what the layout declares.
        cv_main.setCardBackgroundColor(0xfff4f4f4);
        if(item.getMax_gb_num()!=null&&item.getMax_gb_num()>0){
            holder.setText(R.id.tv_price, "瓜币抵扣价 ¥" + item.getDeduction_price());

            holder.getView(R.id.cv_tag1).setVisibility(View.VISIBLE);
            // Builds the tag from the count, e.g. max_gb_num 5 gives "抵扣5元".
            holder.setText(R.id.tv_tag1,"抵扣"+item.getMax_gb_num()+"元");

            TextView tv_price2= holder.getView(R.id.tv_price2);
            // setFlags overwrites existing paint flags, so anti-aliasing is set again together
            // with the strikethrough.
            tv_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.setText(R.id.tv_price2, "¥" + item.getMarketprice());
            holder.getView(R.id.tv_price2).setVisibility(View.VISIBLE);

        }else{
            holder.setText(R.id.tv_price, "¥" + item.getMarketprice());
            // Both the tag and the old price are hidden so a recycled card does not keep them from
            // a discounted item.
            holder.getView(R.id.cv_tag1).setVisibility(View.GONE);
            holder.getView(R.id.tv_price2).setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole shop bean travels as the "obj" extra, so its type must be Serializable
                // or Parcelable for putExtra to accept it.
                mContext.startActivity(new Intent(mContext, TakeOutStoreActivity.class).putExtra("obj",mTakeOutShopBean));
            }
        });
    }
}
