/*
 * Adapts a list of banner entries for a banner view. Each entry's picture is loaded into the
 * image. A play button is shown and wired only when the entry has a video, and its click passes an
 * empty string to the ClickCallBack given at construction. Null entries show a skeleton
 * placeholder instead. The cache flag and the banner click listener are plain fields set through
 * setters that return the adapter, so calls can be chained.
 */
package sollenor.com.second.community.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.banner.recycler.BannerLayout;

import sollenor.com.R;
import sollenor.com.domain.Ban;
import sollenor.com.second.icallback.ClickCallBack;
import sollenor.com.second.utils.BroccoliManager;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.StringUtils;

import java.util.List;

public class CommunityCommentBannerAdapter extends BaseRecyclerAdapter<Ban> {
    /**
     * Starts enabled and is only changed through enableCache.
     */
    private boolean mEnableCache = true;
    private BannerLayout.OnBannerItemClickListener mOnBannerItemClickListener;
    private Context mContext;
    private ClickCallBack mCallBack;

    public CommunityCommentBannerAdapter(Context mContext, List<Ban> data, ClickCallBack mCallBack) {
        super(data);
        this.mContext = mContext;
        this.mCallBack = mCallBack;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, Ban item) {
        ImageView iv_item = (ImageView) holder.findViewById(R.id.iv_item);
        Button btn_play = (Button) holder.findViewById(R.id.btn_play);
        // Null entries are placeholders; nothing else is bound for them.
        if (null == item) {
            BroccoliManager.initRecyclerView(holder.itemView, iv_item);//骨架屏
            return;
        } else {
            try {
                // Exceptions from clearing a skeleton are ignored so the real content is still
                // bound.
                BroccoliManager.byItemViewClear(holder.itemView);
            } catch (Exception e) {

            }
        }
        GlideUtils.into(mContext, item.getPic(), iv_item, R.drawable.ic_default_white);

        // A video string that StringUtils reports as empty hides the button.
        if (!StringUtils.isEmpty(item.getVideo())) {
            btn_play.setVisibility(View.VISIBLE);
            btn_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback gets no position or URL, so the receiver has to know which
                    // video to play.
                    mCallBack.doCallback("");
                }
            });

        } else {
            btn_play.setVisibility(View.GONE);
            // Removing the listener keeps a recycled holder from running the previous entry's
            // video click.
            btn_play.setOnClickListener(null);
        }
    }

    public CommunityCommentBannerAdapter enableCache(boolean enableCache) {
        mEnableCache = enableCache;
        return this;
    }

    public boolean getEnableCache() {
        return mEnableCache;
    }


    public CommunityCommentBannerAdapter setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
        this.mOnBannerItemClickListener = onBannerItemClickListener;
        return this;
    }

    /**
     * 获取item的布局文件
     *
     * @param position
     * @return
     */
    @Override
    public int getItemLayoutId(int position) {
        // Every position uses the same layout, whatever its content.
        return R.layout.new_shop_goods_detail_banner;
    }
}
