/*
 * Fills a goods card from the nested goods of each ShopNewerBean: thumbnail, title and "¥" plus
 * marketprice, with a tap on cv_main opening ShopGoodsDetailActivity for that goods bean as the
 * "obj" extra.
 */
package sollenor.com.second.shop.adapter.shopMain;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.second.shop.activity.ShopGoodsDetailActivity;
import sollenor.com.second.shop.bean.ShopNewerBean;

import java.util.List;

/**
 * Binds a ShopNewerBean by showing its nested goods. Items without goods get an empty row with a
 * placeholder image and no click action.
 */
public class ShopChildNewerAdapter extends BaseRecyclerAdapter<ShopNewerBean> {

    Context mContext;

    public ShopChildNewerAdapter(Context mContext, List<ShopNewerBean> bean, int layoutID) {
        super(mContext, bean, layoutID);
        this.mContext = mContext;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, ShopNewerBean s, int position, boolean isScrolling) {

        if (s.getGoods() == null) {
            holder.setImageByUrl(R.id.iv_goods, "", R.drawable.ic_placeholder);
            holder.setText(R.id.tv_goods, "");
            holder.setText(R.id.tv_price, "");
            // Clearing the listener matters because holders are reused; otherwise an empty card
            // would still open the previous item's goods.
            holder.setViewClickLisenter(R.id.cv_main, null);
            return;
        }
        // The thumb is turned into a String with + "" before loading, with ic_placeholder as the
        // fallback drawable.
        holder.setImageByUrl(R.id.iv_goods, s.getGoods().getThumb() + "", R.drawable.ic_placeholder); //商品图片
        holder.setText(R.id.tv_goods, s.getGoods().getTitle()); //商品名称
        holder.setText(R.id.tv_price, "¥" + s.getGoods().getMarketprice());
        holder.setViewClickLisenter(R.id.cv_main, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getGoods() is read again when tapped, so the page opens whatever goods the bean
                // holds at that moment.
                mContext.startActivity(new Intent(mContext, ShopGoodsDetailActivity.class).putExtra("obj", s.getGoods()));
            }
        });
    }
}
