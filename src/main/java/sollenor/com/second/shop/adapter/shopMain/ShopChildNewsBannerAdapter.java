/*
 * Feeds a banner carousel with ShopNewsBean items, each bound to the new_shop_child_item_news
 * layout showing only its title. Unlike the other adapters here it extends the xuexiang
 * BaseRecyclerAdapter, so it binds in bindData and names its layout in getItemLayoutId. The cache
 * flag and click listener are set through setters that return the adapter, so calls can be
 * chained.
 */
package sollenor.com.second.shop.adapter.shopMain;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.banner.recycler.BannerLayout;

import sollenor.com.R;
import sollenor.com.second.base.NewWebViewAcitivty;
import sollenor.com.second.shop.bean.ShopNewsBean;

import java.util.List;

/**
 * 轮播图的适配器
 */
public class ShopChildNewsBannerAdapter extends BaseRecyclerAdapter<ShopNewsBean> {

    /**
     * Only stored and returned by getEnableCache; nothing in this class acts on it.
     */
    private boolean mEnableCache = true;   //是否启用轮播缓存策略

    /**
     * When set, taps go to this listener with the bound position instead of opening the web page.
     */
    private BannerLayout.OnBannerItemClickListener mOnBannerItemClickListener;

    private Context mContext;

    public ShopChildNewsBannerAdapter(Context mContext, List<ShopNewsBean> list) {
        super(list);
        this.mContext = mContext;
    }


    /**
     * 轮播图的绑定数据
     */
    @Override
    protected void bindData(RecyclerViewHolder holder, int position, ShopNewsBean item) {
        TextView tvInfo = holder.findViewById(R.id.tv_info);
        tvInfo.setText(item.getTitle());
        // Only tv_info is clickable. It calls the banner item click listener if one is set, otherwise
        // it opens NewWebViewAcitivty with a fixed "详情" name and the item's url.
        tvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBannerItemClickListener != null) {
                    // position is the value captured when the view was bound.
                    mOnBannerItemClickListener.onItemClick(position);
                    return;
                }

                mContext.startActivity(new Intent(mContext, NewWebViewAcitivty.class)
                        .putExtra("name", "详情")

                        .putExtra("url", item.getUrl())

                );
            }
        });
    }

    /**
     * @return 获取轮播主布局的ItemLayout
     */
    @Override
    public int getItemLayoutId(int viewTyp) {
        // Every item uses this one layout, whatever viewTyp is.
        return R.layout.new_shop_child_item_news;
    }


    /**
     * 设置是否启用轮播的缓存策略
     */
    public ShopChildNewsBannerAdapter enableCache(boolean enableCache) {
        mEnableCache = enableCache;
        return this;
    }

    public boolean getEnableCache() {
        return mEnableCache;
    }

    /**
     * 设置轮播图的点击事件
     */
    public ShopChildNewsBannerAdapter setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
        mOnBannerItemClickListener = onBannerItemClickListener;
        return this;
    }
}
