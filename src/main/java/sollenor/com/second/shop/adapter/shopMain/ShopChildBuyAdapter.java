/*
 * Binds newcomer goods cards. A card shows a goods-coin deduction price when the goods allows a
 * deduction and the plain market price otherwise. Tapping a filled card opens the goods detail
 * with the goods object as the obj extra.
 */
package sollenor.com.second.shop.adapter.shopMain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.second.shop.activity.ShopGoodsDetailActivity;
import sollenor.com.second.shop.bean.ShopGoodsBean;
import sollenor.com.second.shop.bean.ShopNewerBean;

import java.util.List;

/**
 * Newcomer goods cards. A row whose goods is null gets an empty card with a placeholder image
 * and no click action.
 */
public class ShopChildBuyAdapter extends BaseRecyclerAdapter<ShopNewerBean> {

    public ShopChildBuyAdapter(Context context, List<ShopNewerBean> data, int resource) {
        // The resource argument is not passed on; every row uses new_shop_child_item_buy.
        super(context, data, R.layout.new_shop_child_item_buy);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, ShopNewerBean item, int position, boolean isScrolling) {
        final ShopGoodsBean bean = item.getGoods();
        if (null != bean) {
            holder.setImageByUrl(R.id.iv_goods, bean.getThumb(), R.drawable.ic_placeholder);
            holder.setText(R.id.tv_goods, bean.getTitle());
            holder.setText(R.id.tv_sale_num, "已售：" + bean.getSale_num());

            // A positive max_gb_num switches to deduction pricing. With max_gb_num 5, the
            // deduction price becomes the main price, the tag reads 抵扣5元 and the market price is
            // shown struck through beside it. A null or 0 value takes the else branch.
            if (bean.getMax_gb_num() != null && bean.getMax_gb_num() > 0) {
                holder.setText(R.id.tv_price, "瓜币抵扣价 ¥" + bean.getDeduction_price());
                holder.getView(R.id.cv_tag1).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_tag1, "抵扣" + bean.getMax_gb_num()+"元");
                TextView textView = (TextView) holder.getView(R.id.tv_price2);
                // The paint flags are set outright, so strike-through and anti-aliasing replace
                // any flags the paint had.
                textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                holder.setText(R.id.tv_price2, "¥" + bean.getMarketprice());
                holder.getView(R.id.tv_price2).setVisibility(View.VISIBLE);
            } else {
                // Plain pricing hides the tag and the second price, undoing what a recycled
                // deduction row showed.
                holder.setText(R.id.tv_price, "¥" + bean.getMarketprice());
                holder.getView(R.id.cv_tag1).setVisibility(View.GONE);
                holder.getView(R.id.tv_price2).setVisibility(View.GONE);
            }

            holder.setViewClickLisenter(R.id.cv_main, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, ShopGoodsDetailActivity.class)
                            .putExtra("obj", bean)); //传值
                }
            });
        } else {
            // Every field is blanked because rows are recycled and would otherwise keep the
            // previous goods, and the click listener is set to null in place of the old handler.
            holder.setImageByUrl(R.id.iv_goods, "", R.drawable.ic_placeholder);
            holder.setText(R.id.tv_goods, "");
            holder.setText(R.id.tv_sale_num, "");
            holder.setText(R.id.tv_price, "");
            holder.getView(R.id.cv_tag1).setVisibility(View.GONE);
            holder.getView(R.id.tv_price2).setVisibility(View.GONE);
            holder.setViewClickLisenter(R.id.cv_main, null);
        }
    }
}
