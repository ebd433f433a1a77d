/*
 * Binds one ShopGoodsBean to the new_shop_goods_list_item1 grid cell: cover, title, price, sales
 * count and, unless the goods are wholesale, the 瓜币 deduction block and the commission. convert
 * first resets state an earlier binding may have left on a recycled cell, such as the
 * strike-through on tv_sale_num. It then picks one of three price layouts from is_wholesale and
 * max_gb_num. A tap on ll_main opens ShopGoodsDetailActivity with the bean as the "obj" extra.
 */
package sollenor.com.second.shop.adapter.shopMain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.second.shop.activity.ShopGoodsDetailActivity;
import sollenor.com.second.shop.bean.ShopGoodsBean;
import sollenor.com.utils.StringUtils;

import java.util.List;

public class ShopChildGird2GoodsAdapter extends BaseRecyclerAdapter<ShopGoodsBean> {


    /**
     * Context given to the constructor; convert uses it to start the detail activity on click.
     */
    Context mContext;

    public ShopChildGird2GoodsAdapter(Context mContext, List<ShopGoodsBean> beans) {
        super(mContext, beans, R.layout.new_shop_goods_list_item1);
        this.mContext = mContext;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, ShopGoodsBean item, int position, boolean isScrolling) {
        TextView tv_price = ((TextView) holder.getView(R.id.tv_price));
        TextView tv_commission = ((TextView) holder.getView(R.id.tv_commission));
        holder.setImageByUrl(R.id.img_cover, item.getThumb(), R.drawable.ic_default_white);
        TextView tv_sale_num = ((TextView) holder.getView(R.id.tv_sale_num));
        TextView tv_tag = ((TextView) holder.getView(R.id.tv_tag));
        TextView tv_title = ((TextView) holder.getView(R.id.tv_title));
        LinearLayout ll_guabi = ((LinearLayout) holder.getView(R.id.ll_guabi));
        TextView tv_guadi = ((TextView) holder.getView(R.id.tv_guadi));
        CardView cv_self = ((CardView) holder.getView(R.id.cv_self));

        String title = item.getTitle();
        // role_id 0 shows the cv_self card and pads the title with four leading tabs. A null or
        // any other role_id hides the card and keeps the plain title, so a recycled cell never
        // keeps the padding.
        if (item.getRole_id() != null && item.getRole_id() == 0) {
            cv_self.setVisibility(View.VISIBLE);
            title = "\t\t\t\t" + item.getTitle();
        } else {
            cv_self.setVisibility(View.GONE);
        }
        tv_title.setMaxLines(2);
        tv_title.setText(title);
        tv_price.setText("¥" + item.getMarketprice());

        // Strike-through is cleared first because the 瓜币 branch below may have set it on this
        // recycled TextView for an earlier item.
        tv_sale_num.setPaintFlags(tv_sale_num.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        // An empty sale_num hides the count; otherwise "120" reads as "120人付款".
        if (!StringUtils.isEmpty(item.getSale_num())) {
            tv_sale_num.setVisibility(View.VISIBLE);
            tv_sale_num.setText(item.getSale_num() + "人付款");
        } else {
            tv_sale_num.setVisibility(View.GONE);
        }
        // Wholesale goods (is_wholesale true) hide the tag, the 瓜币 block and the commission, and
        // the price stays at marketprice.
        if (item.getIs_wholesale() != null && item.getIs_wholesale() == true) //批发价处理
        {
            tv_tag.setVisibility(View.GONE);
            ll_guabi.setVisibility(View.GONE);
            tv_commission.setVisibility(View.GONE);
        } else {
            // With a positive max_gb_num, tv_price shows deduction_price and tv_sale_num is reused
            // for the struck-through market price, replacing the sales text. Example: marketprice
            // 99, deduction_price 89 and max_gb_num 10 give "¥89", a struck "¥99" and "瓜币抵扣¥10".
            // tv_sale_num keeps the visibility chosen above, so with an empty sale_num the struck
            // price stays hidden.
            if (item.getMax_gb_num() != null && item.getMax_gb_num() > 0) {
                tv_tag.setVisibility(View.VISIBLE);
                ll_guabi.setVisibility(View.VISIBLE);
                tv_price.setText("¥" + item.getDeduction_price());
                tv_sale_num.setText("¥" + item.getMarketprice());
                tv_guadi.setText("瓜币抵扣¥" + item.getMax_gb_num());
                // setFlags replaces the paint's flags with strike-through plus anti-aliasing; the
                // clearing step near the top of convert removes the strike-through again on the
                // next bind.
                tv_sale_num.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
            } else {
                tv_tag.setVisibility(View.GONE);
                ll_guabi.setVisibility(View.GONE);
            }
            // Any non-null commission is shown, zero included, e.g. 5 as "/赚5".
            if (item.getCommission() != null) {
                tv_commission.setVisibility(View.VISIBLE);
                tv_commission.setText("/赚" + item.getCommission());
            } else {
                tv_commission.setVisibility(View.GONE);
            }

        }

        // The listener captures this item, and each bind replaces it with one for the current
        // bean.
        holder.setViewClickLisenter(R.id.ll_main, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, ShopGoodsDetailActivity.class).putExtra("obj", item));
            }
        });
    }
}
