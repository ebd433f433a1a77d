/*
 * Binds goods rows with an add-to-cart button. When max_gb_num is positive, the main price shows
 * the deduction price. The market price then appears beside it, struck through. Otherwise only the
 * market price is shown. Each add-to-cart frame carries its ShopGoodsBean as a tag for the
 * caller's shared listener.
 */
package sollenor.com.second.takeout.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.second.shop.bean.ShopGoodsBean;

import java.util.List;

public class TakeOutShopGoods2Adapter extends BaseRecyclerAdapter<ShopGoodsBean> {
     View.OnClickListener mListener;

    public TakeOutShopGoods2Adapter(Context context, List<ShopGoodsBean> list, View.OnClickListener listener) {
        super(context, list, R.layout.new_takeout_store_item4);
        mListener=listener;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, ShopGoodsBean item, int position, boolean isScrolling) {

        if(item!=null){
            holder.setImageByUrl(R.id.iv_goods, item.getThumb(), R.drawable.ic_placeholder);
            holder.setText(R.id.tv_goods, item.getTitle());
            // Sales count is always blanked, so recycled rows never show stale text.
            holder.setText(R.id.tv_sale_num, "");
            FrameLayout fl_addcart=holder.getView(R.id.fl_addcart);

            // Null or non-positive max_gb_num both fall to the plain-price branch.
            if(item.getMax_gb_num()!=null&&item.getMax_gb_num()>0){
                holder.setText(R.id.tv_price, "瓜币抵扣价 ¥" + item.getDeduction_price());


                TextView tv_price2= holder.getView(R.id.tv_price2);
                // setFlags replaces all paint flags, so anti-aliasing must be re-added alongside
                // the strikethrough.
                tv_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                holder.setText(R.id.tv_price2, "¥" + item.getMarketprice());
                holder.getView(R.id.tv_price2).setVisibility(View.VISIBLE);

            }else{
                holder.setText(R.id.tv_price, "¥" + item.getMarketprice());
                // The strikethrough flag is left on the paint, but the view is hidden, so it has
                // no visible effect.
                holder.getView(R.id.tv_price2).setVisibility(View.GONE);
            }
            // The listener receives the goods bean through this tag.
            fl_addcart.setTag(item);
            holder.setViewClickLisenter(R.id.fl_addcart,mListener);
        }


    }

}
