/*
 * Binds goods entries into a list item showing the title, two prices and a thumbnail; tapping the
 * content layout opens ShopGoodsDetailActivity with the item as the "obj" extra.
 */
package sollenor.com.second.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.second.shop.activity.ShopGoodsDetailActivity;
import sollenor.com.second.shop.bean.ShopGoodsBean;

import java.util.List;

/**
 * shop的商品
 */
public class CommunityGoodsAdapter extends BaseRecyclerAdapter<ShopGoodsBean> {


    public CommunityGoodsAdapter(Context context, List<ShopGoodsBean> data) {
        super(context, data, R.layout.item_material_child);
        // mContext is not declared in this class, so this assigns the field inherited from the
        // base adapter, which the click handler uses to start the detail screen.
        mContext = context;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, final ShopGoodsBean item, int position, boolean isScrolling) {
        holder.setText(R.id.tv_1, item.getTitle());
        // The price is appended to the yuan sign exactly as it prints, so a market price of 12.5
        // shows as ¥12.5.
        holder.setText(R.id.tv_2, "¥" + item.getMarketprice());
        holder.setText(R.id.tv_3, "¥" + item.getProductprice());
        holder.setImageByUrl(R.id.img, item.getThumb(), R.drawable.df);
        holder.setViewClickLisenter(R.id.ll_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item goes in under the key "obj", the same key the grid adapter uses for
                // this screen.
                mContext.startActivity(new Intent(mContext, ShopGoodsDetailActivity.class).putExtra("obj", item));
            }
        });
    }

}
