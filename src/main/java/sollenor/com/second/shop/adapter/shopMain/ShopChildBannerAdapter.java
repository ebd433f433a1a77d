/*
 * Binds banner images for a BannerLayout and routes each tap by the banner's jump type. Each bind
 * loads the picture, or a local placeholder when the URL is empty. It then attaches a click
 * handler that first notifies an optional external listener with the position and then starts the
 * screen for the jump type, passing jump_url as the extra that screen is given. The cache flag is
 * only stored and exposed here for the caller, and both setters return the adapter so calls can be
 * chained.
 */
package sollenor.com.second.shop.adapter.shopMain;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.banner.recycler.BannerLayout;

import sollenor.com.R;
import sollenor.com.activity.LiveingRoomListActivity;
import sollenor.com.activity.LoginActivity;
import sollenor.com.activity.NinePointNineActivity;
import sollenor.com.activity.shop.GoodDetailActivity;
import sollenor.com.activity.shop.GoodListActivity;
import sollenor.com.activity.shop.MillionsActivity;
import sollenor.com.domain.Ban;
import sollenor.com.second.shop.activity.ShopLivingRoomActivity;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.UIHelper;

import java.util.List;

public class ShopChildBannerAdapter extends BaseRecyclerAdapter<Ban> {
    private Context mContext;
    /**
     * 是否启用缓存优化
     */
    private boolean mEnableCache = true;

    /**
     * Optional. When set, it is told the tapped position before the jump type is handled, so it
     * runs in addition to the navigation, not instead of it.
     */
    private BannerLayout.OnBannerItemClickListener mOnBannerItemClickListener;

    public ShopChildBannerAdapter(Context context, List<Ban> data) {
        super(data);
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.new_home_child_event_img;
    }

    @Override
    protected void bindData(final RecyclerViewHolder holder, final int position, final Ban item) {
        ImageView imageView = (ImageView) holder.findViewById(R.id.iv_item);
        // An empty pic skips the URL load and shows ic_placeholder directly; a non-empty one is
        // loaded through GlideUtils with ic_default_white as its fallback drawable.
        if(!TextUtils.isEmpty(item.getPic())){
            GlideUtils.into(mContext, item.getPic(), imageView, R.drawable.ic_default_white);
        }else {
            imageView.setImageResource(R.drawable.ic_placeholder);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBannerItemClickListener != null) {
                    mOnBannerItemClickListener.onItemClick(position);
                }


                // Appending "" turns the jump type into a string, so a null value becomes "null"
                // and falls to default, where nothing happens beyond the listener call.
                switch (item.getJump_type()+""){
                    case "active": //活动跳转
                        // String.valueOf guarantees a String extra here, while the goodslist and
                        // live cases pass jump_url as it is.
                        mContext.startActivity(new Intent(mContext, NinePointNineActivity.class)
                                .putExtra("active_id", String.valueOf(item.getJump_url()))); //传值
                        break;
                    case "zero":
                        mContext.startActivity(new Intent(mContext, LiveingRoomListActivity.class));
                        break;
                    case "goodslist": // 活动商品列表
                        // jump_url is sent as sid and the banner name as name.
                        mContext.startActivity(new Intent(mContext, GoodListActivity.class)
                                .putExtra("sid", item.getJump_url()) //传值
                                .putExtra("name", item.getName()) //传值
                        );
                        break;
                    case "goods": //商品详情
                        mContext.startActivity(new Intent(mContext, GoodDetailActivity.class)
                                .putExtra("id", "" + String.valueOf(item.getJump_url())));
                        break;
                    case "live":
                        // The live case sends jump_url under active_id to the living-room screen;
                        // the daqudao case opens the same screen with type pifa instead.
                        mContext.startActivity(new Intent(mContext, ShopLivingRoomActivity.class)
                                .putExtra("active_id", item.getJump_url())); //传值
                        break;
                    case "sub":
                        mContext.startActivity(new Intent(mContext, MillionsActivity.class)
                                .putExtra("active_id",String.valueOf( item.getJump_url()))); //传值
                        break;
                    case "daqudao":
                        // Only daqudao checks login here; a logged-out user is sent to the login
                        // screen rather than to the target.
                        boolean isLogin = UIHelper.isLogin();
                        if(isLogin){
                            mContext.startActivity(new Intent(mContext, ShopLivingRoomActivity.class)
                                    .putExtra("type", "pifa")); //传值
                        }else{
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        }
                        break;
                    default:
                        break;
                }

            }
        });

    }

    /**
     * Returns this so the call can be chained after construction, e.g. new
     * ShopChildBannerAdapter(ctx, list).enableCache(false).
     */
    public ShopChildBannerAdapter enableCache(boolean enable) {
        mEnableCache = enable;
        return this;
    }

    public boolean getEnableCache() {
        return mEnableCache;
    }

    /**
     * Chainable like enableCache; passing null turns the external notification off.
     */
    public ShopChildBannerAdapter setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
        mOnBannerItemClickListener = onBannerItemClickListener;
        return this;
    }
}
