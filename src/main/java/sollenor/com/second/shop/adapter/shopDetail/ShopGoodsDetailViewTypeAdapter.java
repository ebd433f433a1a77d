/*
 * Builds a product detail screen as one RecyclerView of mixed rows: a picture/video banner, a
 * price block, key/value info rows, an HTML description, a review preview, a shop card and an icon
 * row. The type of each position comes from ViewTypeItemBean.getType(). onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it from data handed in through the
 * setters. A row whose data has not been set yet is covered with Broccoli placeholders, and
 * binding returns early. The adapter never notifies itself, so callers must trigger a rebind after
 * setting data. Most clicks go to the one listener passed to the constructor, with the row's
 * getClick() value as the view tag so that listener can tell the rows apart.
 */
package sollenor.com.second.shop.adapter.shopDetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.xuexiang.xui.widget.banner.recycler.BannerLayout;

import sollenor.com.R;
import sollenor.com.domain.Ban;
import sollenor.com.second.icallback.ClickCallBack;
import sollenor.com.second.shop.bean.ShopGoodsDetailInfo;
import sollenor.com.second.shop.bean.ShopGoodsReviewsInfo;
import sollenor.com.second.shop.bean.ShopShopBean;
import sollenor.com.second.shop.bean.ViewTypeItemBean;
import sollenor.com.second.utils.BroccoliManager;
import sollenor.com.store.StoreHomeInfoActivity;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.StringUtils;
import sollenor.com.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class ShopGoodsDetailViewTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * These values are what ViewTypeItemBean.getType() must return. Any other value falls back to
     * the other-info layout in onCreateViewHolder.
     */
    public static final int LIST_BANNER = 0;
    public static final int LIST_PRICE_INFO = 1;
    public static final int LIST_OTHER_INFO = 2;
    public static final int LIST_WEB_INFO = 3;
    public static final int LIST_REVIEWS_INFO = 4;
    public static final int LIST_SHOP_INFO = 5;
    public static final int LIST_ICON = 6;
    private Context mContext;
    /**
     * The constructor replaces this with the caller's own list reference, so positions, count and
     * types follow whatever the caller puts in that list.
     */
    private List<ViewTypeItemBean> mViewTypeItemBeans = new ArrayList<>();
    private View.OnClickListener mListener;
    private ShopGoodsDetailInfo mShopGoodsDetailInfo;
    private ShopShopBean mShopShopBean;
    private ShopGoodsReviewsInfo mShopGoodsReviewsInfo;
    /**
     * Created only on the first setBanner call and reused afterwards; while it is null the banner
     * row binds nothing.
     */
    private ShopGoodsBannerAdapter mShopMainBannerAdapter;
    /**
     * Current banner entries. The counter text reads their count, and only entry 0 is checked for
     * a video.
     */
    private List<Ban> mBans1 = new ArrayList<>();

    /**
     * The most recently bound banner holder. It stays null until the banner row is first bound,
     * and it is what the banner click callback and setClearVideo use to reach the player.
     */
    OneViewHolder mViewHolder;

    public ShopGoodsDetailViewTypeAdapter(Context context, List<ViewTypeItemBean> viewTypeItemBeans, View.OnClickListener onClickListener) {
        this.mContext = context;
        this.mListener = onClickListener;
        this.mViewTypeItemBeans = viewTypeItemBeans;
    }

    public void setShopShopBean(ShopShopBean shopShopBean) {
        this.mShopShopBean = shopShopBean;
    }

    /**
     * Later calls only swap mBans1. The existing banner adapter picks up the new list through
     * resetDataSource the next time the banner row is bound.
     */
    public void setBanner(List<Ban> bans) {
        mBans1 = bans;
        if (mShopMainBannerAdapter == null)
            mShopMainBannerAdapter = new ShopGoodsBannerAdapter(mContext, bans, new ClickCallBack() {
                @Override
                public void doCallback(String url) {
                    // Reveals the video layer, selects the video radio button and starts playback
                    // on the holder saved at the last banner bind.
                    mViewHolder.video.setVisibility(View.VISIBLE);
                    mViewHolder.rb_video.setChecked(true);
                    mViewHolder.player.startVideo();
                }
            });
    }

    public void setDetailInfo(ShopGoodsDetailInfo shopGoodsDetailInfo) {
        this.mShopGoodsDetailInfo = shopGoodsDetailInfo;
    }

    public void setShopGoodsReviewsInfo(ShopGoodsReviewsInfo shopGoodsReviewsInfo) {
        this.mShopGoodsReviewsInfo = shopGoodsReviewsInfo;
    }

    /**
     * Releases all Jzvd players through the saved holder. If no banner row has been bound yet,
     * mViewHolder is null and the resulting exception is swallowed here.
     */
    public void setClearVideo() {
        try {
            mViewHolder.player.releaseAllVideos();
        } catch (Exception e) {

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        if (viewType == LIST_BANNER) {
            View view = layoutInflater.inflate(R.layout.new_shop_child_list_banner, parent, false);
            viewHolder = new OneViewHolder(view);
        } else if (LIST_PRICE_INFO == viewType) {
            View view = layoutInflater.inflate(R.layout.new_shop_goods_detail_priceinfo, parent, false);
            viewHolder = new TwoViewHolder(view);
        } else if (LIST_OTHER_INFO == viewType) {
            View view = layoutInflater.inflate(R.layout.new_shop_goods_detail_otherinfo, parent, false);
            viewHolder = new ThreeViewHolder(view);
        } else if (LIST_WEB_INFO == viewType) {
            View view = layoutInflater.inflate(R.layout.new_shop_goods_detail_webinfo, parent, false);
            viewHolder = new FourViewHolder(view);
        } else if (LIST_ICON == viewType) {
            View view = layoutInflater.inflate(R.layout.new_shop_goods_detail_iconinfo, parent, false);
            viewHolder = new SevenViewHolder(view);
        } else if (LIST_REVIEWS_INFO == viewType) {
            View view = layoutInflater.inflate(R.layout.new_shop_goods_detail_reviewsinfo, parent, false);
            viewHolder = new FiveViewHolder(view);
        } else if (LIST_SHOP_INFO == viewType) {
            View view = layoutInflater.inflate(R.layout.new_shop_goods_detail_shopinfo, parent, false);
            viewHolder = new SixViewHolder(view);
        } else {
            View view = layoutInflater.inflate(R.layout.new_shop_goods_detail_otherinfo, parent, false);
            viewHolder = new ThreeViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OneViewHolder) {
            final OneViewHolder viewHolder = (OneViewHolder) holder;
            // Saved so that the setBanner callback and setClearVideo act on the holder that is
            // currently shown.
            mViewHolder = viewHolder;
            if (mShopMainBannerAdapter != null) {
                mShopMainBannerAdapter.resetDataSource(mBans1);
                viewHolder.banner.setAdapter(mShopMainBannerAdapter);
                viewHolder.banner.setTag(true);
                viewHolder.banner.setShowIndicator(false);
                // The counter starts at the first entry and is then driven by the indicator index.
                // For 3 entries it shows "1/3", and index 2 shows "3/3".
                viewHolder.tv_content.setText("1/" + mBans1.size());
                viewHolder.banner.setOnIndicatorIndexChangedListener(new BannerLayout.OnIndicatorIndexChangedListener() {
                    @Override
                    public void onIndexChanged(int index) {
                        ((OneViewHolder) holder).tv_content.setText(((index) + 1) + "/" + mBans1.size());
                    }
                });
                //如果是视频
                try {
                    // If mBans1 is empty, get(0) throws inside this try. Neither the player nor
                    // the item click listener below is set up, and the exception is swallowed.
                    if (!StringUtils.isEmpty(mBans1.get(0).getVideo())) {
                        initPlayer(viewHolder.player, mBans1.get(0).getVideo(), mBans1.get(0).getPic());
                        UIHelper.preventRepeatedClick(viewHolder.rb_pic, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                viewHolder.video.setVisibility(View.GONE);
                                // Pauses the Jzvd video that is currently playing, so switching to
                                // pictures does not leave audio running behind the hidden layer.
                                JzvdStd.goOnPlayOnPause();//暂停
                            }
                        });
                    }


                    // Tapping the first banner entry brings the video layer back, but only when
                    // that entry carries a video URL.
                    mShopMainBannerAdapter.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            if (position == 0 && !StringUtils.isEmpty(mBans1.get(0).getVideo())) {
                                viewHolder.video.setVisibility(View.VISIBLE);
                            }
                        }
                    });


                } catch (Exception e) {

                }
            }
        } else if (holder instanceof TwoViewHolder) {
            TwoViewHolder viewHolder = (TwoViewHolder) holder;
            // Placeholders cover every text view and the share button. The sale and stock label
            // views (_1) are only touched here, never filled with data.
            if (mShopGoodsDetailInfo == null) {
                BroccoliManager.initRecyclerView(holder.itemView, viewHolder.btn_share, viewHolder.tv_price_1, viewHolder.tv_price_2,
                        viewHolder.tv_price_3, viewHolder.tv_price_tag, viewHolder.tv_sale_num_1,
                        viewHolder.tv_sale_num_2, viewHolder.tv_stock_1, viewHolder.tv_stock_2, viewHolder.tv_title
                );
                return;
            } else {
                try {
                    BroccoliManager.byItemViewClear(holder.itemView);
                } catch (Exception e) {

                }
            }
            String titlestr = "";
            // When role_id is 0 the cv_self badge is shown and the title is indented with four tab
            // characters. Any other role hides the badge and uses the plain store name.
            if (mShopGoodsDetailInfo.getRole_id() == 0) {
                viewHolder.cv_self.setVisibility(View.VISIBLE);
                titlestr = "\t\t\t\t" + mShopGoodsDetailInfo.getStore_name();
            } else {
                titlestr = mShopGoodsDetailInfo.getStore_name();
                viewHolder.cv_self.setVisibility(View.GONE);
            }

            viewHolder.tv_title.setText(titlestr);
            viewHolder.tv_price_tag.setText(mShopGoodsDetailInfo.getPrice_title());
            // Wholesale goods show getPrice() in the main slot. Otherwise the market price goes
            // there and the member-price line is filled, left blank when level_id is 0.
            if (mShopGoodsDetailInfo.getIs_wholesale()) {
                viewHolder.tv_price_1.setText("¥" + mShopGoodsDetailInfo.getPrice());
            } else {
                viewHolder.tv_price_1.setText("¥" + mShopGoodsDetailInfo.getMarketprice());
                viewHolder.tv_price_2.setText(mShopGoodsDetailInfo.getLevel_id() == 0 ? "" : "会员价：" + "¥" + mShopGoodsDetailInfo.getCommonprice());
            }


            // Paint.setFlags replaces every flag on the paint, so anti-aliasing is set again
            // together with the strike-through.
            viewHolder.tv_price_3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // An original price of 0 or less clears the text. For example 0 gives "" and 99.5
            // gives "¥99.5".
            viewHolder.tv_price_3.setText(mShopGoodsDetailInfo.getOt_price().doubleValue() <= 0 ? "" : "¥" + mShopGoodsDetailInfo.getOt_price());
            // Sales and stock are shown as the number followed directly by the unit name, with no
            // separator.
            viewHolder.tv_sale_num_2.setText(mShopGoodsDetailInfo.getFsales() + mShopGoodsDetailInfo.getUnit_name());
            viewHolder.tv_stock_2.setText(mShopGoodsDetailInfo.getStock() + mShopGoodsDetailInfo.getUnit_name());
            // The share button goes through the shared listener, wrapped by
            // UIHelper.preventRepeatedClick.
            UIHelper.preventRepeatedClick(viewHolder.btn_share, mListener);

        } else if (holder instanceof ThreeViewHolder) {
            ThreeViewHolder viewHolder = (ThreeViewHolder) holder;
            // These rows wait on mShopGoodsDetailInfo, even though the text comes from the item
            // bean at this position.
            if (mShopGoodsDetailInfo == null) {
                BroccoliManager.initRecyclerView(holder.itemView, viewHolder.tv_key, viewHolder.tv_value);
                return;
            } else {
                try {
                    BroccoliManager.byItemViewClear(holder.itemView);
                } catch (Exception e) {

                }
            }
            viewHolder.tv_key.setText(mViewTypeItemBeans.get(position).getName());
            viewHolder.tv_value.setText(mViewTypeItemBeans.get(position).getValue());
            // The bean's getClick() value is stored as the tag, so the shared listener can tell
            // which info row was tapped.
            viewHolder.item_info.setTag(mViewTypeItemBeans.get(position).getClick());
            viewHolder.item_info.setOnClickListener(mListener);

        } else if (holder instanceof FourViewHolder) {
            FourViewHolder viewHolder = (FourViewHolder) holder;
            if (mShopGoodsDetailInfo == null) {
                BroccoliManager.initRecyclerView(holder.itemView, viewHolder.webView);
                return;
            } else {
                try {
                    BroccoliManager.byItemViewClear(holder.itemView);
                } catch (Exception e) {

                }
            }
            // The description is wrapped in a page that forces images to full width and removes
            // paragraph margins. Scheme-relative src="//..." values are rewritten to https because
            // content loaded below has no http(s) base to resolve them against.
            // getDescription() must be non-null here.
            String html = "<html><head><style>img{width:100% !important;}p{margin:0!important;} " + "" + "</style></head><body style='margin:0;padding:0'>" + mShopGoodsDetailInfo.getDescription().replace("src=\"//", "src=\"https://") + "</body></html>";
            // Passing null as the base URL gives the page no http(s) origin, and every rebind
            // reloads the whole document.
            viewHolder.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        } else if (holder instanceof FiveViewHolder) {
            FiveViewHolder viewHolder = (FiveViewHolder) holder;
            // This row waits on detail info and on mShopGoodsReviewsInfo with its getReply().
            if (mShopGoodsDetailInfo == null || mShopGoodsReviewsInfo == null || mShopGoodsReviewsInfo.getReply() == null) {
                BroccoliManager.initRecyclerView(holder.itemView, viewHolder.tv_key, viewHolder.tv_value1, viewHolder.tv_value2, viewHolder.tv_content, viewHolder.tv_title, viewHolder.tv_time);
                return;
            } else {
                try {
                    BroccoliManager.byItemViewClear(holder.itemView);
                } catch (Exception e) {

                }
            }
            // The review count goes inside the label text and the positive rate is shown as a
            // percentage, e.g. 98 becomes "98%". tv_value2 only ever receives placeholders.
            viewHolder.tv_key.setText("用户评价（" + mShopGoodsReviewsInfo.getReplyCount() + "）");
            viewHolder.tv_value1.setText(mShopGoodsReviewsInfo.getReplyChance() + "%");
            ShopGoodsReviewsInfo.Reply reply = mShopGoodsReviewsInfo.getReply();
            viewHolder.tv_time.setText(reply.getAdd_time());
            viewHolder.tv_content.setText(reply.getComment());
            // An empty merchant reply hides tv_content2. A non-empty reply is prefixed with a red
            // label and rendered as HTML.
            if (StringUtils.isEmpty(reply.getMerchant_reply_content())) {
                viewHolder.tv_content2.setVisibility(View.GONE);
            } else {
                // On API 24 and above, fromHtml needs a mode flag; older releases only have the
                // one-argument overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    viewHolder.tv_content2.setText(Html.fromHtml("<font color='#ff0000'>商家回复：</font>" + reply.getMerchant_reply_content(), Html.FROM_HTML_MODE_LEGACY));

                } else {
                    viewHolder.tv_content2.setText(Html.fromHtml("<font color='#ff0000'>商家回复：</font>" + reply.getMerchant_reply_content()));
                }
            }
            viewHolder.tv_title.setText(reply.getNickname());
            // The avatar falls back to ic_default_white through GlideUtils while loading or when
            // the URL fails.
            GlideUtils.into(mContext, reply.getAvatar(), viewHolder.img_head, R.drawable.ic_default_white);
            viewHolder.item_info.setTag(mViewTypeItemBeans.get(position).getClick());
            viewHolder.item_info.setOnClickListener(mListener);
            // Redraws the five-star strip from the reply's goods score.
            setStar(reply.getGoods_score(), viewHolder.flex);
        } else if (holder instanceof SixViewHolder) {
            SixViewHolder viewHolder = (SixViewHolder) holder;
            // The shop card depends only on mShopShopBean, so it can fill before or after the
            // detail info arrives.
            if (mShopShopBean == null) {
                BroccoliManager.initRecyclerView(holder.itemView, viewHolder.tv_key, viewHolder.btn_go_store, viewHolder.img_head);
                return;
            } else {
                try {
                    BroccoliManager.byItemViewClear(holder.itemView);
                } catch (Exception e) {

                }
            }
            viewHolder.tv_key.setText(mShopShopBean.getName());
            viewHolder.btn_go_store.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shop id is passed as a String extra named "id". mShopShopBean is read at
                    // click time, so the latest bean set is the one used.
                    mContext.startActivity(new Intent(mContext, StoreHomeInfoActivity.class).putExtra("id", "" + mShopShopBean.getId()));
                }
            });
            GlideUtils.into(mContext, mShopShopBean.getLogo(), viewHolder.img_head, R.drawable.ic_default_white);
        } else if (holder instanceof SevenViewHolder) {
            // The icon row has no data dependency and no placeholder state. It always shows the
            // same drawable with empty text and forwards clicks with the bean's tag.
            SevenViewHolder viewHolder = (SevenViewHolder) holder;
            viewHolder.ic_icon.setBackgroundResource(R.drawable.ic_pifa);
            viewHolder.tv_value.setText("");
            viewHolder.item_info.setTag(mViewTypeItemBeans.get(position).getClick());
            viewHolder.item_info.setOnClickListener(mListener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mViewTypeItemBeans.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return mViewTypeItemBeans.size();
    }

    /**
     * Holds the banner, the picture/video toggle and the player. The constructor fixes the
     * starting state: video layer hidden, counter card shown, background image hidden.
     */
    class OneViewHolder extends RecyclerView.ViewHolder {
        BannerLayout banner;
        ImageView iv_bg;
        TextView tv_content;
        CardView cv_content;
        RadioGroup rg_video;
        RadioButton rb_video;
        RadioButton rb_pic;
        JzvdStd player;
        ConstraintLayout video;

        public OneViewHolder(@NonNull View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
            iv_bg = itemView.findViewById(R.id.iv_bg);
            tv_content = itemView.findViewById(R.id.tv_content);
            cv_content = itemView.findViewById(R.id.cv_content);
            rg_video = itemView.findViewById(R.id.rg_video);
            rb_video = itemView.findViewById(R.id.rb_video);
            rb_pic = itemView.findViewById(R.id.rb_pic);
            player = itemView.findViewById(R.id.player);
            video = itemView.findViewById(R.id.video);
            video.setVisibility(View.GONE);
            tv_content.setVisibility(View.VISIBLE);
            cv_content.setVisibility(View.VISIBLE);
            iv_bg.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the price block views. Only the _2 sale and stock views receive data; the _1 views are
     * used as placeholder targets.
     */
    class TwoViewHolder extends RecyclerView.ViewHolder {
        TextView tv_price_tag, tv_price_1, //现价
                tv_price_2, //会员价
                tv_price_3, //原价
                tv_title;
        TextView tv_sale_num_1, tv_sale_num_2;//已售
        TextView tv_stock_1, tv_stock_2;//库存
        Button btn_share;
        CardView cv_self;

        public TwoViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_price_tag = itemView.findViewById(R.id.tv_price_tag);
            tv_price_1 = itemView.findViewById(R.id.tv_price_1);
            tv_price_2 = itemView.findViewById(R.id.tv_price_2);
            tv_price_3 = itemView.findViewById(R.id.tv_price_3);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_sale_num_1 = itemView.findViewById(R.id.tv_sale_num_1);
            tv_sale_num_2 = itemView.findViewById(R.id.tv_sale_num_2);
            tv_stock_1 = itemView.findViewById(R.id.tv_stock_1);
            tv_stock_2 = itemView.findViewById(R.id.tv_stock_2);
            btn_share = itemView.findViewById(R.id.btn_share);

            cv_self = itemView.findViewById(R.id.cv_self);
        }
    }

    /**
     * Shared by LIST_OTHER_INFO and by any unknown view type.
     */
    class ThreeViewHolder extends RecyclerView.ViewHolder {
        TextView tv_key, tv_value;
        ConstraintLayout item_info;

        public ThreeViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_key = itemView.findViewById(R.id.tv_key);
            tv_value = itemView.findViewById(R.id.tv_value);
            item_info = (ConstraintLayout) itemView.findViewById(R.id.item_info);

        }
    }

    /**
     * Holds the WebView that renders the product description.
     */
    class FourViewHolder extends RecyclerView.ViewHolder {
        WebView webView;

        public FourViewHolder(@NonNull View itemView) {
            super(itemView);
            webView = itemView.findViewById(R.id.webView);
        }
    }

    /**
     * Holds the review preview: star strip, counts, one reply with avatar and an optional merchant
     * reply.
     */
    class FiveViewHolder extends RecyclerView.ViewHolder {
        FlexboxLayout flex;
        TextView tv_key, tv_value1, tv_value2, tv_content, tv_title, tv_time, tv_content2;
        LinearLayout item_info;
        RoundedImageView img_head;

        public FiveViewHolder(@NonNull View itemView) {
            super(itemView);
            flex = (FlexboxLayout) itemView.findViewById(R.id.flex);
            tv_key = itemView.findViewById(R.id.tv_key);
            item_info = itemView.findViewById(R.id.item_info);
            tv_value1 = itemView.findViewById(R.id.tv_value1);
            tv_value2 = itemView.findViewById(R.id.tv_value2);
            tv_content2 = itemView.findViewById(R.id.tv_content2);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);
            img_head = itemView.findViewById(R.id.img_head);
        }
    }

    /**
     * Holds the shop name, logo and the button that opens the store page.
     */
    class SixViewHolder extends RecyclerView.ViewHolder {
        TextView tv_key;
        RoundedImageView img_head;
        Button btn_go_store;

        public SixViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_key = itemView.findViewById(R.id.tv_key);
            img_head = itemView.findViewById(R.id.img_head);
            btn_go_store = itemView.findViewById(R.id.btn_go_store);
        }
    }

    /**
     * Holds the icon row: a fixed icon, an always-empty value and the clickable container.
     */
    class SevenViewHolder extends RecyclerView.ViewHolder {
        ImageView ic_icon;
        TextView tv_value;
        ConstraintLayout item_info;

        public SevenViewHolder(@NonNull View itemView) {
            super(itemView);
            ic_icon = itemView.findViewById(R.id.ic_icon);
            tv_value = itemView.findViewById(R.id.tv_value);
            item_info = (ConstraintLayout) itemView.findViewById(R.id.item_info);

        }
    }

    /***
     * 列表视频播放控制器初始化
     * @param player        JzvdStd
     * @param videoURL      地址
     * @param url           预览图地址
     */
    private void initPlayer(JzvdStd player, String videoURL, String url) {
        // Hides the back button and battery indicator, loads the preview image into the thumbnail
        // with the default drawable as fallback, then sets up the URL with an empty title and 0 as
        // the third argument.
        player.backButton.setVisibility(View.GONE);
        player.batteryLevel.setVisibility(View.GONE);
        GlideUtils.into(mContext, url, player.thumbImageView, R.drawable.ic_default_white);
        player.setUp(videoURL, "", 0);
    }


    /**
     * Always draws exactly five children. The first `quantity` children use xit and the rest use
     * xif: 3 gives three xit and two xif, 0 or less gives five xif, and more than 5 gives five
     * xit. removeAllViews first keeps rebinding from stacking stars.
     */
    private void setStar(int quantity, FlexboxLayout flex) {
        flex.removeAllViews();
        for (int i = 1; i <= 5; i += 1) {
            flex.addView(flexChild(i <= quantity));
        }
    }

    private View flexChild(boolean isStar) {
        // Inflated without a parent, so the root layout_ attributes of flex_star are ignored, and
        // addView in setStar gives each child default layout params.
        FrameLayout flexChild = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.flex_star, null);
        ImageView img = (ImageView) flexChild.findViewById(R.id.img);
        if (isStar) {
            img.setImageResource(R.drawable.xit);
        } else {
            img.setImageResource(R.drawable.xif);
        }
        return flexChild;
    }
}
