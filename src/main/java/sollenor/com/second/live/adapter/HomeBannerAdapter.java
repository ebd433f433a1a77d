/*
 * Binds a list of Ban items into banner cells for a BannerLayout carousel. Each cell shows the
 * item's picture, or a default drawable when no picture is set, and reports taps by position to an
 * optional click listener. The listener and a cache flag are set through fluent setters that
 * return the adapter, so they can be chained after construction.
 */
package sollenor.com.second.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.banner.recycler.BannerLayout;

import sollenor.com.R;
import sollenor.com.base.MainApplication;
import sollenor.com.domain.Ban;
import sollenor.com.utils.GlideUtils;

import java.util.List;

/**
 * banner的适配器
 */
public class HomeBannerAdapter extends BaseRecyclerAdapter<Ban> {

    /**
     * Read when a tap happens rather than when the cell is bound, so a listener set after binding
     * still gets clicks; while it is null, taps are ignored.
     */
    private BannerLayout.OnBannerItemClickListener mOnBannerItemClickListener;
    private boolean mEnableCache = true;

    public HomeBannerAdapter() {
    }

    public HomeBannerAdapter(List<Ban> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.new_home_child_banner_item;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, Ban item) {
        ImageView imageView = holder.findViewById(R.id.iv_item);
        if (!TextUtils.isEmpty(item.getPic())){
            GlideUtils.into(MainApplication.getInstance().getApplicationContext(),item.getPic(),imageView,R.drawable.df_zb);
        }else {
            imageView.setImageResource(R.drawable.df_zb);
        }
        // Each bind installs a new listener, which replaces any left on a recycled view and
        // captures this cell's position.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBannerItemClickListener != null) {
                    mOnBannerItemClickListener.onItemClick(position);
                }
            }
        });
    }

    public HomeBannerAdapter enableCache(boolean enable) {
        mEnableCache = enable;
        return this;
    }

    public boolean getEnableCache() {
        return mEnableCache;
    }

    public HomeBannerAdapter setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
        mOnBannerItemClickListener = onBannerItemClickListener;
        return this;
    }

}
