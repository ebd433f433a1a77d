/*
 * Feeds notice titles into a recycler-based banner from the XUI library, one title per page, using
 * the new_shop_child_item_news layout. Tapping any title opens the notice list screen, not that
 * one notice, because the item is not passed along. The cache flag and banner click listener are
 * stored through setters that return the adapter, so setup calls can be chained.
 */
package sollenor.com.second.takeout.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.banner.recycler.BannerLayout;

import sollenor.com.R;
import sollenor.com.second.shop.bean.ShopNewsBean;
import sollenor.com.second.takeout.activity.TakeOutTipListActivity;

import java.util.List;

public class TakeOutTipBannerAdapter extends BaseRecyclerAdapter<ShopNewsBean> {

    private Context mContext;

    private boolean mEnableCache = true;
    private BannerLayout.OnBannerItemClickListener mOnBannerItemClickListener;

    public TakeOutTipBannerAdapter(Context context, List<ShopNewsBean> data) {
        super(data);
        mContext = context;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, final ShopNewsBean item) {
        TextView tvInfo = holder.findViewById(R.id.tv_info);
        tvInfo.setText(item.getTitle());
        // A fresh listener is attached on each bind, replacing the one a reused view held.
        tvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, TakeOutTipListActivity.class));

            }
        });

    }

    /**
     * Returns this so the call can be chained with setOnBannerItemClickListener right after
     * construction.
     */
    public TakeOutTipBannerAdapter enableCache(boolean enableCache) {
        mEnableCache = enableCache;
        return this;
    }

    public boolean getEnableCache() {
        return mEnableCache;
    }

    /**
     * 设置点击监听
     *
     * @param onBannerItemClickListener 点击回调
     * @return 得到轮播适配器
     */
    public TakeOutTipBannerAdapter setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
        mOnBannerItemClickListener = onBannerItemClickListener;
        return this;
    }

    /**
     * Every view type uses the same layout, so the banner has a single kind of item.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.new_shop_child_item_news;
    }
}
