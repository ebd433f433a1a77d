/*
 * Renders a shop page as one vertical list of sections, where each entry of mShowList supplies a
 * section type and, for most sections, a title. getItemViewType hands that type to
 * onCreateViewHolder, which picks a layout and holder class for it. onBindViewHolder then attaches
 * one of the child adapters held here, or refreshes it. The set* methods must run before a section
 * is bound, or its adapter is still null and the section stays empty. Every holder of one type
 * shares the same child adapter instance, and only the first call to each setter decides which
 * list that adapter displays.
 */
package sollenor.com.second.shop.adapter.shopMain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.banner.recycler.BannerLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.domain.Ban;
import sollenor.com.second.live.bean.ShopShowMainItemBean;
import sollenor.com.second.shop.activity.ShopGoodsListActivity;
import sollenor.com.second.shop.activity.ShopLivingRoomActivity;
import sollenor.com.second.shop.bean.ShopBrandBean;
import sollenor.com.second.shop.bean.ShopButtonBean;
import sollenor.com.second.shop.bean.ShopLiveBean;
import sollenor.com.second.shop.bean.ShopNewerBean;
import sollenor.com.second.shop.bean.ShopNewsBean;
import sollenor.com.second.shop.bean.ShopSmallBean;
import sollenor.com.second.shop.fragment.ShopChildFragment;

import java.util.ArrayList;
import java.util.List;

public class ShopChildViewTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows of the outer list, one per section. Position i here is adapter position i, so its
     * getType() must equal one of the LIST_* int constants.
     */
    private List<ShopShowMainItemBean> mShowList = new ArrayList<>();
    List<ShopButtonBean> mShopButtonBeans = new ArrayList<>();
    List<ShopLiveBean> mShopLiveBeans = new ArrayList<>();
    List<ShopNewerBean> mShopNewerBeans = new ArrayList<>();
    /**
     * Filled by setBuy. mShopNewerBeans3 is filled by setSnap and mShopNewerBeans4 by setBuy2, and
     * all three share the ShopNewerBean row type.
     */
    List<ShopNewerBean> mShopNewerBeans2 = new ArrayList<>();
    List<ShopNewerBean> mShopNewerBeans3 = new ArrayList<>();
    List<ShopNewerBean> mShopNewerBeans4 = new ArrayList<>();
    List<ShopNewsBean> mShopNewsBeans = new ArrayList<>();
    List<ShopBrandBean> mShopBrandBeans = new ArrayList<>();
    List<ShopSmallBean> mShopSmallBeans = new ArrayList<>();
    List<ShopButtonBean> mShopCateGoryBeans = new ArrayList<>();
    List<Ban> mBans1 = new ArrayList<>();
    List<Ban> mBans2 = new ArrayList<>();


    /**
     * Used for inflating layouts, building child adapters and layout managers, and starting
     * activities from the "go" buttons.
     */
    private Context mContext;

    public ShopChildViewTypeAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the reference and sends no change notification, so a caller must notify this
     * adapter itself after swapping lists.
     */
    public void setShowList(List<ShopShowMainItemBean> showList) {
        mShowList = showList;
    }

    /**
     * Stored by setFragment, but nothing in this adapter reads it.
     */
    private ShopChildFragment mFragment;

    /**
     * The child adapters are built lazily by the setters below. Each is kept across binds so that
     * a recycled or rebound holder reattaches the same instance.
     */
    private ShopChildBannerAdapter mBannerAdapter;
    private ShopChildBannerAdapter mBannerAdapter2;
    private ShopChildButtonAdapter mButtonAdapter;
    private ShopChildButtonAdapter mCateGoryAdapter;
    private ShopChildBuyAdapter mBuyAdapter;
    private ShopChildBuyAdapter mBuy2Adapter;
    private ShopChildLiveAdapter mLiveAdapter;
    private ShopChildNewerAdapter mNewerAdapter;
    private ShopChildSnapAdapter mSnapAdapter;
    private ShopChildNewsBannerAdapter mNewsAdapter;
    private ShopChildBrandAdapter mBrandAdapter;
    private ShopChildSmallAdapter mSmallAdapter;
    private ShopChildNavAdapter mNavAdapter;

    /**
     * Only the first call builds mBannerAdapter, around the list passed in that call. A later call
     * replaces mBans1 but leaves the adapter holding the first list, so a refresh must change that
     * list's contents rather than pass a new one.
     */
    public void setBanner(List<Ban> bans1) {
        mBans1 = bans1;
        if (mBannerAdapter == null) {
            mBannerAdapter = new ShopChildBannerAdapter(mContext, bans1);
        }
    }

    /**
     * Feeds the LIST_BANNER2 section (ElevenViewHolder). The first-call-only rule of setBanner
     * applies here as well.
     */
    public void setBanner2(List<Ban> bans2) {
        mBans2 = bans2;
        if (mBannerAdapter2 == null) {
            mBannerAdapter2 = new ShopChildBannerAdapter(mContext, bans2);
        }
    }

    /**
     * Feeds the LIST_BUTTON grid (TwoViewHolder), which shows five per row.
     */
    public void setButton(List<ShopButtonBean> bannerBeans) {
        mShopButtonBeans = bannerBeans;
        if (mButtonAdapter == null) {
            mButtonAdapter = new ShopChildButtonAdapter(mContext, bannerBeans, R.layout.item_logo);
        }
    }

    /**
     * Uses the same adapter class and item layout as setButton but a separate instance. It is
     * bound to the LIST_TITLE section (TwelveViewHolder).
     */
    public void setCateGory(List<ShopButtonBean> bannerBeans) {
        mShopCateGoryBeans = bannerBeans;
        if (mCateGoryAdapter == null) {
            mCateGoryAdapter = new ShopChildButtonAdapter(mContext, bannerBeans, R.layout.item_logo);
        }
    }

    public void setNews(List<ShopNewsBean> bannerBeans) {
        mShopNewsBeans = bannerBeans;
        if (mNewsAdapter == null) {
            mNewsAdapter = new ShopChildNewsBannerAdapter(mContext, bannerBeans);
        }

    }

    /**
     * Feeds the LIST_NEWER section, which shows a three-column grid.
     */
    public void setNewer(List<ShopNewerBean> bannerBeans) {
        mShopNewerBeans = bannerBeans;
        if (mNewerAdapter == null) {
            mNewerAdapter = new ShopChildNewerAdapter(mContext, bannerBeans, R.layout.new_shop_child_item_newer);
        }
    }

    /**
     * Feeds the LIST_BUY section, whose "go" button opens ShopLivingRoomActivity.
     */
    public void setBuy(List<ShopNewerBean> bannerBeans) {
        mShopNewerBeans2 = bannerBeans;
        if (mBuyAdapter == null) {
            mBuyAdapter = new ShopChildBuyAdapter(mContext, bannerBeans, R.layout.new_shop_child_item_buy);
        }
    }

    /**
     * Feeds the LIST_GUABI section (ThirteenViewHolder). It uses the buy adapter class and layout,
     * but its "go" button opens the goods list with type "guabi".
     */
    public void setBuy2(List<ShopNewerBean> bannerBeans) {
        mShopNewerBeans4 = bannerBeans;
        if (mBuy2Adapter == null) {
            mBuy2Adapter = new ShopChildBuyAdapter(mContext, bannerBeans, R.layout.new_shop_child_item_buy);
        }
    }

    /**
     * Feeds the LIST_SNAP section, a vertical list.
     */
    public void setSnap(List<ShopNewerBean> bannerBeans) {
        mShopNewerBeans3 = bannerBeans;
        if (mSnapAdapter == null) {
            mSnapAdapter = new ShopChildSnapAdapter(mContext, bannerBeans, R.layout.new_shop_child_item_snap);
        }
    }

    /**
     * Feeds the LIST_LIVE section, a vertical list.
     */
    public void setLive(List<ShopLiveBean> bannerBeans) {
        mShopLiveBeans = bannerBeans;
        if (mLiveAdapter == null) {
            mLiveAdapter = new ShopChildLiveAdapter(mContext, bannerBeans, R.layout.new_home_child_live_item);
        }
    }


    /**
     * Feeds the LIST_BRAND section, which scrolls horizontally.
     */
    public void setBrand(List<ShopBrandBean> bannerBeans) {
        mShopBrandBeans = bannerBeans;
        if (mBrandAdapter == null) {
            mBrandAdapter = new ShopChildBrandAdapter(mContext, bannerBeans, R.layout.new_shop_child_item_brand);
        }
    }

    /**
     * Feeds the LIST_LOW_GUABI section (FourteenViewHolder), a vertical list.
     */
    public void setSmall(List<ShopSmallBean> bannerBeans) {
        mShopSmallBeans = bannerBeans;
        if (mSmallAdapter == null) {
            mSmallAdapter = new ShopChildSmallAdapter(mContext, bannerBeans);
        }
    }

    /**
     * Unlike the other setters, this one takes a ready-made adapter and replaces any earlier one.
     * Holders that already attached the old adapter keep showing it.
     */
    public void setNavAdapter(ShopChildNavAdapter navAdapter) {
        mNavAdapter = navAdapter;

    }

    public ShopChildNavAdapter getNavAdapter() {
        return mNavAdapter;
    }


    public void setFragment(ShopChildFragment fragment) {
        mFragment = fragment;
    }

    /**
     * Each int is a view type returned by getItemViewType and matched in onCreateViewHolder. The
     * numbers need not be contiguous: 11 sits between 10 and 12.
     */
    public static final int LIST_BANNER = 1;
    public static final String LIST_BANNER_T = "banner";

    public static final int LIST_BANNER2 = 11;
    public static final String LIST_BANNER_T2 = "midImage";
    /**
     * 功能按钮.
     */
    public static final int LIST_BUTTON = 2;
    public static final String LIST_BUTTON_T = "tag";

    /**
     * 动态新闻
     */
    public static final int LIST_NEWS = 3;
    public static final String LIST_NEWS_T = "news";

    /**
     * 店铺新品
     */
    public static final int LIST_NEWER = 4;
    public static final String LIST_NEWER_T = "recommendNew";

    /**
     * 店铺上新
     */
    public static final int LIST_SNAP = 5;
    public static final String LIST_SNAP_T = "recommendToday";

    /**
     * 您可能喜欢
     */
    public static final int LIST_BUY = 6;
    public static final String LIST_BUY_T = "recommendLive";

    /**
     * 活动banner
     */
    public static final int LIST_EVENT_IMG = 7;
    public static final String LIST_EVENT_IMG_T = "banner";

    /**
     * 店铺直播
     */
    public static final int LIST_LIVE = 8;
    public static final String LIST_LIVE_T = "hotLive";

    /**
     * 品牌专区
     */
    public static final int LIST_BRAND = 9;
    public static final String LIST_BRAND_T = "hotBrand";

    /**
     * 图标
     */
    public static final int LIST_NAV = 10;
    public static final String LIST_NAV_T = "niceChoiceList";

    /**
     * 商品分类
     */
    public static final int LIST_TITLE = 12;


    /**
     * 爆款呱币
     */
    public static final int LIST_GUABI = 13;
    public static final String LIST_GUABI_T = "gbBtList";

    /***
     * 低价好物
     */
    public static final int LIST_LOW_GUABI = 14;
    public static final String LIST_LOW_GUABI_T = "lowGb";

    /**
     * Maps a view type to a layout and holder class. Two pairs share a layout with different
     * holders: LIST_BANNER and LIST_BANNER2 share one, and LIST_BUTTON and LIST_NAV share another.
     * LIST_TITLE and LIST_LOW_GUABI also share a layout, and each holder then applies its own grid
     * or list manager.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        RecyclerView.ViewHolder holder;
        View view;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (LIST_BANNER == i) {
            view = inflater.inflate(R.layout.new_shop_child_list_banner, parent, false);
            holder = new OneViewHolder(view);
        } else if (LIST_BUTTON == i) {
            view = inflater.inflate(R.layout.new_shop_child_list_button, parent, false);
            holder = new TwoViewHolder(view);
        } else if (LIST_NEWS == i) {
            view = inflater.inflate(R.layout.new_shop_child_list_news_banner, parent
                    , false);
            holder = new ThreeViewHolder(view);
        } else if (LIST_NEWER == i) {
            view = inflater.inflate(R.layout.new_shop_child_list_newer, parent, false);
            holder = new FourViewHolder(view);
        } else if (LIST_SNAP == i) {
            view = inflater.inflate(R.layout.new_shop_child_list_snap, parent, false);
            holder = new FiveViewHolder(view);
        } else if (LIST_BUY == i) {
            view = inflater.inflate(R.layout.new_shop_child_list_buy, parent, false);
            holder = new SixViewHolder(view);
        } else if (LIST_EVENT_IMG == i) {
            view = inflater.inflate(R.layout.new_home_child_event_img, parent, false);
            holder = new SevenViewHolder(view);
        } else if (LIST_LIVE == i) {
            view = inflater.inflate(R.layout.new_shop_child_list_live, parent, false);
            holder = new EightViewHolder(view);
        } else if (LIST_BRAND == i) {
            view = inflater.inflate(R.layout.new_shop_child_list_brand, parent, false);
            holder = new NineViewHolder(view);
        } else if (LIST_NAV == i) {
            view = inflater.inflate(R.layout.new_shop_child_list_button, parent, false);
            holder = new TenViewHolder(view);
        } else if (LIST_BANNER2 == i) {
            view = inflater.inflate(R.layout.new_shop_child_list_banner, parent, false);
            holder = new ElevenViewHolder(view);
        } else if (LIST_TITLE == i) {
            view = inflater.inflate(R.layout.new_shop_child_list_title, parent, false);
            holder = new TwelveViewHolder(view);
        } else if (LIST_GUABI == i) {
            view = inflater.inflate(R.layout.new_shop_child_list_buy2, parent, false);
            holder = new ThirteenViewHolder(view);
        } else if (LIST_LOW_GUABI == i) {
            view = inflater.inflate(R.layout.new_shop_child_list_title, parent, false);
            holder = new FourteenViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.new_home_child_event_img, parent, false);
            holder = new FiveViewHolder(view);
        }
        return holder;
    }

    /**
     * The holder's class picks the branch, since each view type maps to one holder class. The
     * second if-chain, starting at ElevenViewHolder, is independent of the first, and a holder can
     * match only one class across both.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OneViewHolder) {
            BannerLayout mRecyclerView = ((OneViewHolder) holder).banner;
            if (mBannerAdapter != null) {
                // On a BannerLayout the tag marks that an adapter is already attached. The first
                // bind sets the adapter and tags the view true, and later binds of the same view
                // only notify, so the banner is not reset by setting the adapter again.
                if (mRecyclerView.getTag() == null) {
                    mRecyclerView.setAdapter(mBannerAdapter);
                    mRecyclerView.setTag(true);
                } else {
                    mBannerAdapter.notifyDataSetChanged();
                }
            }
        } else if (holder instanceof TwoViewHolder) {
            SwipeRecyclerView mRecyclerView = ((TwoViewHolder) holder).sw_rcy;
            if (mButtonAdapter != null) {
                // SwipeRecyclerView sections check for an existing adapter instead of a tag. The
                // notify that follows runs on every bind, so data changed in the shared list is
                // redrawn even when the adapter was attached earlier.
                if (mRecyclerView.getAdapter() == null) {
                    mRecyclerView.setAdapter(mButtonAdapter);
                }
                mButtonAdapter.notifyDataSetChanged();
            }
        } else if (holder instanceof ThreeViewHolder) {
            if (mNewsAdapter != null) {
                BannerLayout mRecyclerView = ((ThreeViewHolder) holder).banner;
                if (mNewsAdapter != null) {
                    if (mRecyclerView.getTag() == null) {
                        mRecyclerView.setAdapter(mNewsAdapter);
                        mRecyclerView.setTag(true);
                    } else {
                        mNewsAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else if (holder instanceof FourViewHolder) {
            FourViewHolder mHolder = (FourViewHolder) holder;
            SwipeRecyclerView mRecyclerView = mHolder.sw_rcy;
            // The title comes from the row at this position, so mShowList must still hold that
            // row. For example, rows [type 1, type 4 titled "New"] put "New" on the FourViewHolder
            // bound at position 1.
            mHolder.tv_title.setText(mShowList.get(position).getTitle());
            if (mNewerAdapter != null) {
                if (mRecyclerView.getAdapter() == null) {
                    mRecyclerView.setAdapter(mNewerAdapter);
                }
                mNewerAdapter.notifyDataSetChanged();
            }
        } else if (holder instanceof FiveViewHolder) {
            FiveViewHolder mHolder = (FiveViewHolder) holder;
            SwipeRecyclerView mRecyclerView = mHolder.sw_rcy;
            mHolder.tv_title.setText(mShowList.get(position).getTitle());
            if (mSnapAdapter != null) {
                if (mRecyclerView.getAdapter() == null) {
                    mRecyclerView.setAdapter(mSnapAdapter);
                }
                mSnapAdapter.notifyDataSetChanged();
            }
        } else if (holder instanceof SixViewHolder) {
            SixViewHolder mHolder = (SixViewHolder) holder;
            SwipeRecyclerView mRecyclerView = mHolder.sw_rcy;
            mHolder.tv_title.setText(mShowList.get(position).getTitle());
            if (mBuyAdapter != null) {
                if (mRecyclerView.getAdapter() == null) {
                    mRecyclerView.setAdapter(mBuyAdapter);
                }
                // A new listener is set on each bind, replacing the previous one, and it is set
                // only when mBuyAdapter exists. Before setBuy runs, the button keeps whatever
                // listener it had.
                mHolder.tv_go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, ShopLivingRoomActivity.class));
                    }
                });
                mBuyAdapter.notifyDataSetChanged();
            }
        } else if (holder instanceof SevenViewHolder) {
            // The image view is fetched but nothing is loaded into it, so the LIST_EVENT_IMG
            // section shows whatever the layout provides.
            ImageView imageView = ((SevenViewHolder) holder).iv_item;

        } else if (holder instanceof EightViewHolder) {
            EightViewHolder mHolder = (EightViewHolder) holder;
            SwipeRecyclerView mRecyclerView = mHolder.sw_rcy;
            mHolder.tv_title.setText(mShowList.get(position).getTitle());
            if (mLiveAdapter != null) {
                if (mRecyclerView.getAdapter() == null) {
                    mRecyclerView.setAdapter(mLiveAdapter);
                }
                mLiveAdapter.notifyDataSetChanged();
            }
        } else if (holder instanceof NineViewHolder) {
            NineViewHolder mHolder = (NineViewHolder) holder;
            SwipeRecyclerView mRecyclerView = mHolder.sw_rcy;
            mHolder.tv_title.setText(mShowList.get(position).getTitle());
            if (mBrandAdapter != null) {
                if (mRecyclerView.getAdapter() == null) {
                    mRecyclerView.setAdapter(mBrandAdapter);
                }
                mBrandAdapter.notifyDataSetChanged();
            }
        } else if (holder instanceof TenViewHolder) {
            SwipeRecyclerView mRecyclerView = ((TenViewHolder) holder).sw_rcy;
            // mNavAdapter is created outside this class and is null until setNavAdapter runs, so
            // the section stays empty until then.
            if (mNavAdapter != null) {
                if (mRecyclerView.getAdapter() == null) {
                    mRecyclerView.setAdapter(mNavAdapter);
                }
                mNavAdapter.notifyDataSetChanged();
            }
        }

        // Starts a second, separate chain. When ElevenViewHolder's banner tag is already set, only
        // mBannerAdapter2 is notified, matching the LIST_BANNER branch.
        if (holder instanceof ElevenViewHolder) {
            ElevenViewHolder mElevenViewHolder = ((ElevenViewHolder) holder);
            BannerLayout mRecyclerView = mElevenViewHolder.banner;
            if (mBannerAdapter2 != null) {
                if (mRecyclerView.getTag() == null) {
                    mElevenViewHolder.banner.setAdapter(mBannerAdapter2);
                    mElevenViewHolder.banner.setTag(true);
                } else {
                    mBannerAdapter2.notifyDataSetChanged();
                }

            }
        } else if (holder instanceof TwelveViewHolder) {
            TwelveViewHolder mHolder = (TwelveViewHolder) holder;
            SwipeRecyclerView mRecyclerView = mHolder.sw_rcy;
            // The LIST_TITLE section shows the category buttons from setCateGory, not the button
            // list from setButton.
            if (mCateGoryAdapter != null) {
                if (mRecyclerView.getAdapter() == null) {
                    mRecyclerView.setAdapter(mCateGoryAdapter);
                }
                mCateGoryAdapter.notifyDataSetChanged();
            }
        } else if (holder instanceof ThirteenViewHolder) {
            ThirteenViewHolder mHolder = (ThirteenViewHolder) holder;
            SwipeRecyclerView mRecyclerView = mHolder.sw_rcy;
            mHolder.tv_title.setText(mShowList.get(position).getTitle());
            if (mBuy2Adapter != null) {
                if (mRecyclerView.getAdapter() == null) {
                    mRecyclerView.setAdapter(mBuy2Adapter);
                }
                // The listener is rebound on each bind, like the one in the buy section. The extra
                // tells ShopGoodsListActivity which list to open.
                mHolder.tv_go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, ShopGoodsListActivity.class).putExtra("type", "guabi"));
                    }
                });
                mBuy2Adapter.notifyDataSetChanged();
            }
        } else if (holder instanceof FourteenViewHolder) {
            SwipeRecyclerView mRecyclerView = ((FourteenViewHolder) holder).sw_rcy;
            if (mSmallAdapter != null) {
                if (mRecyclerView.getAdapter() == null) {
                    mRecyclerView.setAdapter(mSmallAdapter);
                }
                mSmallAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Passes the row's own type through unchanged. A type with no LIST_* match falls through to
     * the default branch of onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return mShowList.get(position).getType();
    }

    /**
     * One adapter position per section row. An empty mShowList gives zero items, and then no child
     * adapter is ever attached.
     */
    @Override
    public int getItemCount() {
        return mShowList.size();
    }

    /**
     * Button grid for LIST_BUTTON. Five columns means twelve buttons fill rows of 5, 5 and 2.
     */
    class TwoViewHolder extends RecyclerView.ViewHolder {
        SwipeRecyclerView sw_rcy;

        public TwoViewHolder(View view) {
            super(view);
            sw_rcy = view.findViewById(R.id.sw_rcy);
            sw_rcy.setLayoutManager(new GridLayoutManager(mContext, 5));
            // Item animations are turned off, likely so that the full notifyDataSetChanged on each
            // bind does not replay a change animation.
            sw_rcy.setItemAnimator(null);
        }
    }

    class ThreeViewHolder extends RecyclerView.ViewHolder {
        BannerLayout banner;

        public ThreeViewHolder(View view) {
            super(view);
            banner = view.findViewById(R.id.banner);
        }
    }

    /**
     * Three-column grid with a title for the LIST_NEWER section.
     */
    class FourViewHolder extends RecyclerView.ViewHolder {
        SwipeRecyclerView sw_rcy;
        TextView tv_title;

        public FourViewHolder(View view) {
            super(view);
            sw_rcy = view.findViewById(R.id.sw_rcy);
            tv_title = view.findViewById(R.id.tv_title);
            sw_rcy.setLayoutManager(new GridLayoutManager(mContext, 3));
            sw_rcy.setItemAnimator(null);
        }
    }

    /**
     * Vertical list with a title for LIST_SNAP. It also serves as the fallback holder for unknown
     * types.
     */
    class FiveViewHolder extends RecyclerView.ViewHolder {
        SwipeRecyclerView sw_rcy;
        TextView tv_title;

        public FiveViewHolder(View view) {
            super(view);
            sw_rcy = view.findViewById(R.id.sw_rcy);
            tv_title = view.findViewById(R.id.tv_title);
            sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));
            sw_rcy.setItemAnimator(null);
        }
    }

    /**
     * Three-column grid with a title and a "go" button for LIST_BUY.
     */
    class SixViewHolder extends RecyclerView.ViewHolder {
        SwipeRecyclerView sw_rcy;
        TextView tv_go;
        TextView tv_title;

        public SixViewHolder(View view) {
            super(view);
            tv_go = view.findViewById(R.id.tv_go);
            sw_rcy = view.findViewById(R.id.sw_rcy);
            tv_title = view.findViewById(R.id.tv_title);
            sw_rcy.setLayoutManager(new GridLayoutManager(mContext, 3));
            sw_rcy.setItemAnimator(null);
        }
    }

    /**
     * Holds the image view of the LIST_EVENT_IMG layout.
     */
    class SevenViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_item;

        public SevenViewHolder(View view) {
            super(view);
            iv_item = view.findViewById(R.id.iv_item);
        }
    }

    /**
     * Vertical list with a title for LIST_LIVE.
     */
    class EightViewHolder extends RecyclerView.ViewHolder {
        SwipeRecyclerView sw_rcy;
        TextView tv_title;

        public EightViewHolder(View view) {
            super(view);
            sw_rcy = view.findViewById(R.id.sw_rcy);
            tv_title = view.findViewById(R.id.tv_title);
            sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));
            sw_rcy.setItemAnimator(null);
        }
    }

    /**
     * Single row scrolling sideways, with a title, for LIST_BRAND.
     */
    class NineViewHolder extends RecyclerView.ViewHolder {
        SwipeRecyclerView sw_rcy;
        TextView tv_title;

        public NineViewHolder(View view) {
            super(view);
            sw_rcy = view.findViewById(R.id.sw_rcy);
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
            tv_title = view.findViewById(R.id.tv_title);
            // Overrides the vertical orientation a LinearLayoutManager has by default.
            mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            sw_rcy.setLayoutManager(mLinearLayoutManager);
            sw_rcy.setItemAnimator(null);
        }
    }

    /**
     * Five-column grid for LIST_NAV, built on the same layout as TwoViewHolder.
     */
    class TenViewHolder extends RecyclerView.ViewHolder {
        SwipeRecyclerView sw_rcy;

        public TenViewHolder(View view) {
            super(view);
            sw_rcy = view.findViewById(R.id.sw_rcy);
            sw_rcy.setLayoutManager(new GridLayoutManager(mContext, 5));
            sw_rcy.setItemAnimator(null);
        }
    }

    /**
     * Banner for LIST_BANNER2. tv_title is looked up but never set by onBindViewHolder.
     */
    class ElevenViewHolder extends RecyclerView.ViewHolder {
        BannerLayout banner;
        TextView tv_title;

        public ElevenViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            banner = view.findViewById(R.id.banner);
        }
    }

    /**
     * Five-column grid for LIST_TITLE on the shared title layout.
     */
    class TwelveViewHolder extends RecyclerView.ViewHolder {
        SwipeRecyclerView sw_rcy;

        public TwelveViewHolder(View view) {
            super(view);
            sw_rcy = view.findViewById(R.id.sw_rcy);
            // Sets the whole row's background, not just the grid's.
            view.setBackgroundColor(Color.WHITE);
            sw_rcy.setLayoutManager(new GridLayoutManager(mContext, 5));
            sw_rcy.setItemAnimator(null);
        }
    }

    /**
     * Three-column grid with a title and a "go" button for LIST_GUABI, on its own buy2 layout.
     */
    class ThirteenViewHolder extends RecyclerView.ViewHolder {
        SwipeRecyclerView sw_rcy;
        TextView tv_go;
        TextView tv_title;

        public ThirteenViewHolder(View view) {
            super(view);
            tv_go = view.findViewById(R.id.tv_go);
            tv_title = view.findViewById(R.id.tv_title);
            sw_rcy = view.findViewById(R.id.sw_rcy);
            sw_rcy.setLayoutManager(new GridLayoutManager(mContext, 3));
            sw_rcy.setItemAnimator(null);
        }
    }

    /**
     * Vertical list for LIST_LOW_GUABI on the title layout, with no title set.
     */
    class FourteenViewHolder extends RecyclerView.ViewHolder {
        SwipeRecyclerView sw_rcy;

        public FourteenViewHolder(View view) {
            super(view);
            sw_rcy = view.findViewById(R.id.sw_rcy);
            sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));
            sw_rcy.setItemAnimator(null);
        }
    }

    /**
     * Top banner for LIST_BANNER. Its background image is fixed once at construction rather than
     * on each bind.
     */
    class OneViewHolder extends RecyclerView.ViewHolder {
        BannerLayout banner;
        ImageView iv_bg;

        public OneViewHolder(View view) {
            super(view);
            banner = view.findViewById(R.id.banner);
            iv_bg = view.findViewById(R.id.iv_bg);
            iv_bg.setImageResource(R.drawable.new_home_bg_2);
        }
    }
}
