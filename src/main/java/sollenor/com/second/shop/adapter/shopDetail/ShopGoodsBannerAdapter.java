/*
 * Binds Ban items into banner pages that show one picture and an optional play button. A null item
 * gets a loading placeholder and no image or click handlers. A real item clears the placeholder,
 * loads its picture with Glide and reports page clicks by position to the banner listener. When
 * the item has a video, it also shows a play button that fires the ClickCallBack. The setters
 * return the adapter so calls can be chained.
 */
package sollenor.com.second.shop.adapter.shopDetail;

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

public class ShopGoodsBannerAdapter extends BaseRecyclerAdapter<Ban> {


    /**
     * May be null; the click handler checks it at click time, so the listener can be set after
     * pages are bound.
     */
    private BannerLayout.OnBannerItemClickListener mOnBannerItemClickListener;
    private ClickCallBack mCallBack;

    private Context mContext;
    private boolean mEnableCache = true;

    public ShopGoodsBannerAdapter(Context mContext, List<Ban> data,ClickCallBack callBack) {
        super(data);
        this.mContext = mContext;
        mCallBack = callBack;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, final int position, Ban item) {
        ImageView imageView = holder.findViewById(R.id.iv_item);
        Button button = holder.findViewById(R.id.btn_play);
        // Hidden first because holders are reused, and a null item returns early with the button
        // still hidden.
        button.setVisibility(View.GONE);
        if (item==null){
            BroccoliManager.initRecyclerView(holder.itemView, imageView);
            return;
        }
        // Exceptions from clearing the placeholder are ignored, so the picture still loads.
        try {
            BroccoliManager.byItemViewClear(holder.itemView);
        } catch (Exception e) {
        }
        GlideUtils.into(mContext,item.getPic(), imageView, R.drawable.ic_default_white);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnBannerItemClickListener != null) {
                    mOnBannerItemClickListener.onItemClick(position);
                }
            }
        });

        // The play button is hidden above and made visible only when the item has a video.
        if (!StringUtils.isEmpty(item.getVideo())){
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mCallBack!=null){
                        // The callback gets an empty string, not the item or its video, so the
                        // receiver must know which video to play.
                        mCallBack.doCallback("");
                    }
                }
            });
        } else {
            button.setVisibility(View.GONE);
            button.setOnClickListener(null);
        }
    }

    /**
     * 是否开启缓存,默认缓存
     */
    public ShopGoodsBannerAdapter enableCache(boolean enableCache) {
        mEnableCache = enableCache;
        return this;
    }

    public boolean getEnableCache() {
        return mEnableCache;
    }

    /**
     * 点击事件回调
     */
    public ShopGoodsBannerAdapter setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener listener) {
        this.mOnBannerItemClickListener = listener;
        return this;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every item uses this one layout whatever the viewType, and it must contain iv_item and
        // btn_play.
        return R.layout.new_shop_goods_detail_banner;
    }
}
