/*
 * Binds one goods cell of the nested four-column grid that ShopChildSmallAdapter builds: price and
 * thumbnail, with a tap on cl_main opening ShopGoodsDetailActivity for the bean passed as "obj".
 */
package sollenor.com.second.shop.adapter.shopMain;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.second.shop.activity.ShopGoodsDetailActivity;
import sollenor.com.second.shop.bean.ShopGoodsBean;
import sollenor.com.second.utils.BroccoliManager;
import sollenor.com.utils.GlideUtils;

import java.util.List;

public class ShopChildSmallDetailAdapter extends BaseRecyclerAdapter<ShopGoodsBean> {

    Context mContext;

    public ShopChildSmallDetailAdapter(Context mContext, List<ShopGoodsBean> bean) {
        super(mContext, bean, R.layout.new_shop_child_item_smallinfo2);
        this.mContext = mContext;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, ShopGoodsBean item, int position, boolean isScrolling) {
        // A null entry in the goods list leaves the cell unbound.
        if (item == null) {
            return;
        }
        // Clears BroccoliManager placeholder state on the cell; any exception is ignored so the
        // data still binds.
        try {
            BroccoliManager.byItemViewClear(holder.itemView);
        } catch (Exception ex) {
        }
        TextView tv_goods = (TextView) holder.getView(R.id.tv_goods);
        ImageView iv_goods = (ImageView) holder.getView(R.id.iv_goods);
        // Only marketprice is shown, e.g. 9.9 as "¥9.9"; the title is not bound here.
        tv_goods.setText("¥" + item.getMarketprice()
        );
        GlideUtils.into(mContext, item.getThumb(), iv_goods, R.drawable.ic_placeholder);
        // The listener captures this item, so each bind points the tap at the current goods.
        holder.setViewClickLisenter(R.id.cl_main, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, ShopGoodsDetailActivity.class).putExtra("obj", item));
            }
        });
    }
}
