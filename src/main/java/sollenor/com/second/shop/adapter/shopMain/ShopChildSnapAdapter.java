/*
 * Binds each ShopNewerBean in the list to a recycler row by reading its goods object. When goods
 * is present, it clears any skeleton on the row, then fills the image, title, sales and price. A
 * click on cl_main then opens ShopGoodsDetailActivity with that goods. When goods is absent, every
 * field is reset instead.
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
import sollenor.com.second.utils.BroccoliManager;

import java.util.List;

/**
 * 商品列表的实现
 */
public class ShopChildSnapAdapter extends BaseRecyclerAdapter<ShopNewerBean> {
    /**
     * Kept from the constructor because the click listener needs a Context to start the detail
     * activity.
     */
    Context mContext;

    public ShopChildSnapAdapter(Context context, List<ShopNewerBean> list, int layoutId) {
        super(context, list, layoutId);
        mContext = context;
    }

    /**
     * Called per visible row; isScrolling is not used here.
     */
    @Override
    public void convert(BaseRecyclerHolder holder, final ShopNewerBean item, int position, boolean isScrolling) {

        // Rows whose goods is null get an empty row with a placeholder image and no click action.
        if (item.getGoods() != null) {
//清除可能有的骨架

            try {
                // Any exception is swallowed so a row with nothing to clear still gets bound.
                BroccoliManager.byItemViewClear(holder.itemView);
            } catch (Exception e) {

            }

            // For example, a sale_num of 12 shows as "销量：12", and the price text is prefixed with
            // "¥".
            holder.setImageByUrl(R.id.iv_goods, item.getGoods().getThumb(), R.drawable.ic_placeholder);
            holder.setText(R.id.tv_goods, item.getGoods().getTitle());
            //销量
            holder.setText(R.id.tv_sale_num, "销量：" + item.getGoods().getSale_num());

            //设置价格
            holder.setText(R.id.btn_buy, "¥" + item.getGoods().getMarketprice());

            holder.setViewClickLisenter(R.id.cl_main, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The final item is captured by the listener, so the extra "obj" carries the
                    // goods of the row bound last.
                    mContext.startActivity(new Intent(mContext, ShopGoodsDetailActivity.class).putExtra("obj", item.getGoods()));
                }
            });
        } else {
            // Rows are reused, so each view and the listener are reset here; otherwise an empty
            // row would keep the previous item's data and click.
            holder.setImageByUrl(R.id.iv_goods, "", R.drawable.ic_placeholder);
            holder.setText(R.id.tv_goods, "");
            holder.setText(R.id.tv_sale_num, "");
            holder.setText(R.id.btn_buy, "");
            holder.setViewClickLisenter(R.id.cl_main, null);
        }
    }
}
