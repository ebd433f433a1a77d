/*
 * Drives a post detail list with two row kinds: one header holding a banner, a video player and
 * the post's title and author, followed by comment rows. Each ViewTypeItemBean's type selects the
 * row kind, its common payload supplies the data, and its style picks a rounded background.
 * setBanner has to run before the header is bound for the banner to appear: it creates the banner
 * adapter once, and that adapter's play callback reaches the player through mViewHolder, the
 * header holder saved at bind time. Comment rows bind, like and redraw the same way as the
 * single-type comment adapter.
 */
package sollenor.com.second.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.banner.recycler.BannerLayout;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.domain.Ban;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.community.bean.CommunityCommentBean;
import sollenor.com.second.community.bean.CommunityDetailBean;
import sollenor.com.second.icallback.ClickCallBack;
import sollenor.com.second.shop.adapter.shopDetail.ShopGoodsBannerAdapter;
import sollenor.com.second.shop.bean.ShopShopBean;
import sollenor.com.second.shop.bean.ViewTypeItemBean;
import sollenor.com.second.utils.BroccoliManager;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.StringUtils;
import sollenor.com.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommunityCommentViewTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The values of ViewTypeItemBean.getType must equal these constants, since onCreateViewHolder
     * only builds holders for them.
     */
    public static final int LIST_BANNER = 0;
    public static final int LIST_COMMENT_INFO = 1;

    private Context mContext;
    /**
     * The constructor stores the caller's list reference, so entries the caller adds or removes
     * show after a notify call.
     */
    private List<ViewTypeItemBean> mViewTypeItemBeans = new ArrayList<>();
    private ShopShopBean mShopShopBean;


    /**
     * Replaced by setBanner and pushed into the banner adapter on each header bind.
     */
    private List<Ban> mBans1 = new ArrayList<>();
    private ShopGoodsBannerAdapter mShopMainBannerAdapter;
    /**
     * The most recently bound header holder; it stays null until the header is bound, and the
     * banner callback and setClearVideo both depend on it.
     */
    OneViewHolder mViewHolder;


    public CommunityCommentViewTypeAdapter(Context context, List<ViewTypeItemBean> viewTypeItemBeans) {
        mContext = context;
        mViewTypeItemBeans = viewTypeItemBeans;
    }

    public void setShopShopBean(ShopShopBean shopShopBean) {
        mShopShopBean = shopShopBean;
    }

    /**
     * Only the first call creates the banner adapter; later calls just replace the list, which
     * reaches the adapter through resetDataSource on the next header bind.
     */
    public void setBanner(List<Ban> newBan) {
        mBans1 = newBan;
        if (null == mShopMainBannerAdapter) {
            mShopMainBannerAdapter = new ShopGoodsBannerAdapter(mContext, mBans1, new ClickCallBack() {
                @Override
                public void doCallback(String data) {
                    //点击
                    mViewHolder.video.setVisibility(View.VISIBLE);
                    mViewHolder.rb_video.setChecked(true);
                    mViewHolder.player.startVideo();
                }
            });
        }
    }

    /**
     * 释放所有视频播放
     */
    public void setClearVideo() {
        // If no header has been bound yet, mViewHolder is null; the exception is swallowed and the
        // call does nothing.
        try {
            mViewHolder.player.releaseAllVideos();
        } catch (Exception e) {

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two constants.
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == LIST_BANNER) {
            view = inflater.inflate(R.layout.new_community_comment_headview, parent, false);
            viewHolder = new OneViewHolder(view);
        } else if (LIST_COMMENT_INFO == (viewType)) {
            view = inflater.inflate(R.layout.new_community_comment_item, parent, false);
            viewHolder = new TwoViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommunityCommentViewTypeAdapter.OneViewHolder) {
            OneViewHolder viewHolder = (OneViewHolder) holder;
            // Saved so the banner play callback and setClearVideo can reach this header's player.
            mViewHolder = viewHolder;
            // Without a prior setBanner call the banner and video setup is skipped and only the
            // post details are shown.
            if (mShopMainBannerAdapter != null) {
                mShopMainBannerAdapter.resetDataSource(mBans1);
                viewHolder.banner.setAdapter(mShopMainBannerAdapter);
                viewHolder.banner.setTag(true);
                viewHolder.banner.setShowIndicator(false);
                // The counter is one-based: with 3 banners it starts at "1/3", and index 2 later
                // shows "3/3".
                viewHolder.tv_content.setText("1" + "/" + mBans1.size());
                viewHolder.banner.setOnIndicatorIndexChangedListener(new BannerLayout.OnIndicatorIndexChangedListener() {
                    @Override
                    public void onIndexChanged(int index) {
                        ((OneViewHolder) holder).tv_content.setText((index + 1) + "/" + mBans1.size());
                    }
                });
                //如果轮播图第一个有视频
                try {

                    if (!StringUtils.isEmpty(mBans1.get(0).getVideo())) {
                        // Only the first banner's video is prepared; its picture becomes the
                        // player's cover.
                        initPlayer(viewHolder.player, mBans1.get(0).getVideo(), mBans1.get(0).getPic());
                        UIHelper.preventRepeatedClick(viewHolder.rb_pic, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Switching to the picture tab hides the video container and
                                // pauses playback.
                                viewHolder.video.setVisibility(View.GONE);
                                viewHolder.player.goOnPlayOnPause();
                            }
                        });
                    }
                    mShopMainBannerAdapter.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                        @Override
                        public void onItemClick(int index) {
                            // Tapping the first banner shows the video container again when it has
                            // a video, but does not start playback.
                            if (index == 0) {
                                if (!StringUtils.isEmpty(mBans1.get(0).getVideo())) {
                                    viewHolder.video.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });
                } catch (Exception e) {

                }

            }
            // The header entry's payload must be a CommunityDetailBean; a null payload leaves the
            // detail texts as they were.
            CommunityDetailBean communityDetailBean = (CommunityDetailBean) mViewTypeItemBeans.get(position).getCommon();
            if (null != communityDetailBean) {
                mViewHolder.tv_detail.setText(communityDetailBean.getTitle());
                mViewHolder.tv_name.setText(communityDetailBean.getUser().getNickname());
                mViewHolder.tv_time.setText(communityDetailBean.getCreated_at());
                GlideUtils.into(mContext, communityDetailBean.getUser().getAvatar(), mViewHolder.img, R.drawable.ic_placeholder);

            }


        } else if (holder instanceof CommunityCommentViewTypeAdapter.TwoViewHolder) {

            TwoViewHolder viewHolder = (TwoViewHolder) holder;

            // getItemViewType maps null entries to the comment type, so this check is reached only
            // in comment rows; returning here also skips the style background below.
            if (null == mViewTypeItemBeans.get(position)) {
                BroccoliManager.initRecyclerView(holder.itemView,  viewHolder.img_head, viewHolder.tv_title,  viewHolder.tv_time, viewHolder.tv_content, viewHolder.btn_like);//骨架屏
                return;
            } else {
                try {
                    // Exceptions from clearing a skeleton are ignored so the comment is still
                    // bound.
                    BroccoliManager.byItemViewClear(holder.itemView);
                } catch (Exception e) {

                }
            }

            // A comment entry's payload must be a CommunityCommentBean.
            CommunityCommentBean item = (CommunityCommentBean) mViewTypeItemBeans.get(position).getCommon();

            viewHolder.btn_like.setText(item.getZans());
            // Reset on every bind so a recycled row likes the comment it currently shows.
            viewHolder.btn_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //点赞
                    new Api(mContext).communityDoReplayLike(item.getId() + "", new RxStringCallback() {
                        @Override
                        public void onNext(Object tag, String response) {
                            BaseBean baseBean = JsonUtil.toObject(response, BaseBean.class);
                            // An unparsable reply, or data that is not a map, leaves the comment
                            // unchanged.
                            if (baseBean == null || !(baseBean.getData() instanceof Map)) {
                                return;
                            }
                            Map map = (Map) baseBean.getData();
                            // The liked flag is toggled locally, while the count is taken from the
                            // reply's "zans" value.
                            item.setIs_zan(!item.getIs_zan());
                            item.setZans((String) map.get("zans"));
                            // This rebinds every row, the header included, so the banner setup and
                            // its "1/N" counter run again.
                            notifyDataSetChanged();


                        }

                        // Errors and cancellations are ignored, so the comment keeps its previous
                        // state.
                        @Override
                        public void onError(Object tag, com.tamic.novate.Throwable e) {

                        }

                        @Override
                        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                        }
                    });

                }
            });
            // Without a user, the avatar and nickname keep whatever the recycled row showed.
            if (null != item.getUser()) {
                GlideUtils.into(mContext, item.getUser().getAvatar(), viewHolder.img_head, R.drawable.ic_placeholder);
                viewHolder.tv_title.setText(item.getUser().getNickname());
            }
            viewHolder.tv_time.setText(item.getCreated_at());
            viewHolder.tv_content.setText(item.getWords());
            viewHolder.btn_like.setSelected(item.getIs_zan());
        }
        try {
            // Style 2 gives the top rounded background, 3 the bottom and 4 the middle; any other
            // value keeps the current background.
            int style = mViewTypeItemBeans.get(position).getStyle();
            switch (style) {
                case 2:
                    holder.itemView.setBackgroundResource(R.drawable.recycle_cor5_white1);
                    break;
                case 3:
                    holder.itemView.setBackgroundResource(R.drawable.recycle_cor5_white3);

                    break;
                case 4:
                    holder.itemView.setBackgroundResource(R.drawable.recycle_cor5_white2);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {

        }


    }

    @Override
    public int getItemViewType(int position) {
        // Called for every position, so every non-null entry's type must be LIST_BANNER or
        // LIST_COMMENT_INFO. A null entry is a comment skeleton.
        if (null == mViewTypeItemBeans.get(position)) {
            return LIST_COMMENT_INFO;
        }
        return mViewTypeItemBeans.get(position).getType();
    }

    @Override
    public int getItemCount() {
        // The count includes the header entry as well as the comments.
        return mViewTypeItemBeans.size();
    }

    /**
     * Header views are looked up once when the holder is created.
     */
    class OneViewHolder extends RecyclerView.ViewHolder {

        BannerLayout banner;
        ImageView img;
        TextView tv_content;
        CardView cv_content;
        RadioGroup rg_video;
        RadioButton rb_video;
        RadioButton rb_pic;
        JzvdStd player;
        ConstraintLayout video;


        TextView tv_name;
        TextView tv_time;
        TextView tv_detail;//详情

        Button btn_save;//保存
        Button btn_copy;//复制
        Button btn_like;

        public OneViewHolder(View view) {
            super(view);
            banner = (BannerLayout) view.findViewById(R.id.banner);
            img = (ImageView) view.findViewById(R.id.img);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            cv_content = (CardView) view.findViewById(R.id.cv_content);
            rg_video = (RadioGroup) view.findViewById(R.id.rg_video);
            rb_video = (RadioButton) view.findViewById(R.id.rb_video);
            rb_pic = (RadioButton) view.findViewById(R.id.rb_pic);
            player = (JzvdStd) view.findViewById(R.id.player);
            video = (ConstraintLayout) view.findViewById(R.id.video);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_detail = (TextView) view.findViewById(R.id.tv_detail);
            btn_save = (Button) view.findViewById(R.id.btn_save);
            btn_copy = (Button) view.findViewById(R.id.btn_copy);
            btn_like = (Button) view.findViewById(R.id.btn_like);


        }
    }

    /**
     * Comment-row views, looked up once per holder.
     */
    class TwoViewHolder extends RecyclerView.ViewHolder {

        ImageView img_head;
        TextView tv_title;
        TextView tv_time;
        TextView tv_content;
        Button btn_like;

        public TwoViewHolder(View view) {
            super(view);
            img_head = (ImageView) view.findViewById(R.id.img_head);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            btn_like = (Button) view.findViewById(R.id.btn_like);

        }
    }


    /**
     * 初始化播放器：封面图和视频地址
     *
     * @param url   视频地址
     * @param title 封面图地址
     */
    private void initPlayer(final JzvdStd player, String url, String title) {
        // Hides the player's back button and battery indicator for the inline header player.
        player.backButton.setVisibility(View.GONE);
        player.batteryLevel.setVisibility(View.GONE);
        GlideUtils.into(mContext, title, player.thumbImageView, R.drawable.ic_default_white);
        // This only prepares the player; playback starts from the banner play callback.
        player.setUp(url, "", 0);

    }

}
