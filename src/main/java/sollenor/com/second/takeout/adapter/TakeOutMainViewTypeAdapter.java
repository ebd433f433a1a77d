/*
 * Builds the take-out home list as a RecyclerView whose rows follow the ViewTypeItemBean list.
 * Each item's type selects one of four sections: a banner, a menu-button grid, a news banner or a
 * recommended-shop list. The setters create each section's child adapter only on their first call,
 * and onBindViewHolder then attaches that adapter to the section's view. A section whose setter
 * has not run yet binds as an empty view. The parent adapter must be notified after the data
 * arrives for that section to be filled.
 */
package sollenor.com.second.takeout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.banner.recycler.BannerLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.domain.Ban;
import sollenor.com.second.shop.adapter.shopMain.ShopChildBannerAdapter;
import sollenor.com.second.shop.adapter.shopMain.ShopChildButtonAdapter;
import sollenor.com.second.shop.bean.ShopNewsBean;
import sollenor.com.second.shop.bean.ViewTypeItemBean;
import sollenor.com.second.takeout.bean.TakeOutBean;
import sollenor.com.second.takeout.bean.TakeOutShopBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 外卖首页 banner+购物按钮+通知+推荐
 */
public class TakeOutMainViewTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   private Context mContext;
   private ShopChildButtonAdapter mShopChildButtonAdapter;
   private ShopChildBannerAdapter mTakeOutBannerAdapter;
   private TakeOutBean mTakeOutBean;
   private TakeOutTipBannerAdapter mNewsAdapter;
   private TakeOutShopAdapter mTakeOutShopAdapter;
   private List<TakeOutShopBean> mTakeOutShopBeans;
   /**
    * One list is kept for the life of this adapter and handed to the banner adapter, so items
    * appended here reach it through notifyDataSetChanged.
    */
   private List<Ban> mBans1 = new ArrayList<>();
   private View.OnClickListener mListener;

   private List<ViewTypeItemBean> mViewTypeItemBeans;


   public TakeOutMainViewTypeAdapter(Context context, List<ViewTypeItemBean> itemBeans, View.OnClickListener listener) {
      this.mContext = context;
      this.mListener = listener;
      this.mViewTypeItemBeans = itemBeans;
   }

   /**
    * Appends rather than replaces. Calling it twice with three banners leaves six entries, the
    * first three repeated.
    */
   public void setBanner(List<Ban> bans1) {

      mBans1.addAll(bans1);
      if (mTakeOutBannerAdapter == null) {
         mTakeOutBannerAdapter = new ShopChildBannerAdapter(mContext, mBans1);
      } else {
         mTakeOutBannerAdapter.notifyDataSetChanged();
      }
   }

   /**
    * Only the first call builds the button adapter, from that bean's menus. Later calls replace
    * mTakeOutBean, which onBindViewHolder reads for the column count, but the grid keeps the first
    * menu list.
    */
   public void setTakeOutBean(TakeOutBean bean) {
      this.mTakeOutBean = bean;
      if (mShopChildButtonAdapter == null) {
         mShopChildButtonAdapter = new ShopChildButtonAdapter(this.mContext, bean.getMenus(), R.layout.item_logo);
      }
   }

   private List<ShopNewsBean> mShopNewsBeans;

   /**
    * As with the buttons, the news adapter is built from the first list given. Later calls only
    * replace the field.
    */
   public void setNews(List<ShopNewsBean> shopNewsBeans) {
      this.mShopNewsBeans = shopNewsBeans;
      if (mNewsAdapter == null) {
         mNewsAdapter = new TakeOutTipBannerAdapter(this.mContext, mShopNewsBeans);
      }

   }

   /**
    * The shop adapter is created once from the first list. A later list is stored but not passed
    * to it.
    */
   public void setTakeOutShopBeans(List<TakeOutShopBean> takeOutShopBeans) {
      this.mTakeOutShopBeans = takeOutShopBeans;
      if (mTakeOutShopAdapter == null) {
         mTakeOutShopAdapter = new TakeOutShopAdapter(this.mContext, mTakeOutShopBeans);
      }

   }


   /**
    * These constants are compared with the values ViewTypeItemBean.getType() returns, so both must
    * use the same numbers.
    */
   public static final int LIST_BANNER = 0;
   public static final int LIST_BUTTON = 1;
   public static final int LIST_NEWS = 2;
   public static final int LIST_RECOMMEND = 3;


   @NonNull
   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      LayoutInflater layoutInflater = LayoutInflater.from(this.mContext);
      View view = null;
      RecyclerView.ViewHolder viewHolder = null;

      if (viewType == LIST_BANNER) {
         view = layoutInflater.inflate(R.layout.new_shop_child_list_banner, parent, false);
         viewHolder = new OneViewHolder(view);
      } else if (LIST_BUTTON == viewType) {
         view = layoutInflater.inflate(R.layout.new_shop_child_list_button, parent, false);
         viewHolder = new TwoViewHolder(view);
      } else if (LIST_NEWS == viewType) {
         view = layoutInflater.inflate(R.layout.new_shop_child_list_news_banner, parent, false);
         viewHolder = new ThreeViewHolder(view);
      } else if (LIST_RECOMMEND == viewType) {
         view = layoutInflater.inflate(R.layout.new_common_recycle2, parent, false);
         viewHolder = new FourViewHolder(view);
      }else {
         view = layoutInflater.inflate(R.layout.new_shop_goods_detail_otherinfo, parent, false);
         viewHolder = new ThreeViewHolder(view);
      }


      return viewHolder;
   }

   /**
    * Holds the banner holder bound most recently and is overwritten on each banner bind.
    */
   OneViewHolder mViewHolder;

   @Override
   public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      if (holder instanceof OneViewHolder) {
         OneViewHolder oneHolder = ((OneViewHolder) holder);
         mViewHolder = oneHolder;
         // The banner adapter is set again on every bind of this row. The tag is set to true only
         // when an adapter exists.
         if (mTakeOutBannerAdapter != null) {
            oneHolder.banner.setAdapter(mTakeOutBannerAdapter);
            ((OneViewHolder) holder).banner.setTag(true);
         }

      }

      else if (holder instanceof TwoViewHolder) {

         // The adapter is attached once per view, but the grid's column count is recomputed on
         // each bind. Four menus give four columns, and an empty menu list still gives one.
         // mTakeOutBean is non-null here because the button adapter is only created inside
         // setTakeOutBean.
         if (mShopChildButtonAdapter != null) {
            if (((TwoViewHolder) holder).sw_rcy.getAdapter() == null) {
               ((TwoViewHolder) holder).sw_rcy.setAdapter(mShopChildButtonAdapter);
            }
            ((TwoViewHolder) holder).sw_rcy.setLayoutManager(new GridLayoutManager(mContext, Math.max(1, mTakeOutBean.getMenus().size())));
            mShopChildButtonAdapter.notifyDataSetChanged();
         }

      }

      else if (holder instanceof ThreeViewHolder) {
         if (mNewsAdapter != null) {
            BannerLayout banner = ((ThreeViewHolder) holder).banner;
            if (mNewsAdapter != null) {
               // A null tag means this view has never received the adapter. The first bind
               // attaches it and marks the tag, and later binds of the same recycled view only
               // refresh the data.
               if (banner.getTag() == null) {
                  banner.setAdapter(mNewsAdapter);
                  banner.setTag(true);
               } else {
                  mNewsAdapter.notifyDataSetChanged();
               }
            }
         }
      }

      else if (holder instanceof FourViewHolder) {
         if (mTakeOutShopAdapter != null) {
            // The shop adapter is attached only to a view that has none yet. Each bind then
            // refreshes its data.
            if (((FourViewHolder) holder).sw_rcy.getAdapter() == null) {
               ((FourViewHolder) holder).sw_rcy.setAdapter(mTakeOutShopAdapter);
            }
            mTakeOutShopAdapter.notifyDataSetChanged();
         }
      }
   }

   @Override
   public int getItemViewType(int position) {
      // Row order and row count both come straight from mViewTypeItemBeans, so the section layout
      // is decided by whoever builds that list.
      return mViewTypeItemBeans.get(position).getType();
   }

   @Override
   public int getItemCount() {
      return mViewTypeItemBeans.size();
   }


   class OneViewHolder extends RecyclerView.ViewHolder {
      BannerLayout banner;

      public OneViewHolder(@NonNull View v) {
         super(v);
         banner = (BannerLayout) v.findViewById(R.id.banner);
      }
   }

   class TwoViewHolder extends RecyclerView.ViewHolder {
      RecyclerView sw_rcy;

      public TwoViewHolder(@NonNull View v) {
         super(v);
         sw_rcy = (SwipeRecyclerView) v.findViewById(R.id.sw_rcy);
         // The five columns are only a starting value. onBindViewHolder swaps in a grid sized to
         // the menu count.
         sw_rcy.setLayoutManager(new GridLayoutManager(mContext, 5));
         // Removing the item animator means the notifyDataSetChanged in each bind redraws the
         // buttons without change animations.
         sw_rcy.setItemAnimator(null);
      }
   }

   class ThreeViewHolder extends RecyclerView.ViewHolder {
      BannerLayout banner;

      public ThreeViewHolder(@NonNull View v) {
         super(v);
         banner = (BannerLayout) v.findViewById(R.id.banner);
      }
   }

   class FourViewHolder extends RecyclerView.ViewHolder {
      RecyclerView sw_rcy;

      public FourViewHolder(@NonNull View v) {
         super(v);
         sw_rcy = (SwipeRecyclerView) v.findViewById(R.id.sw_rcy);
         sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));
      }
   }
}
