/*
 * Binds ShopLiveBean live-stream cards. convert resets the row's visibility, click listener and
 * goods strip. It then either blanks the row for a bean with no id, or shows the status badge,
 * title, viewer count, host name, avatar, cover, VIP icon and a strip of goods thumbnails built by
 * flexChildView. live_status picks both the badge (3 回放, 4 预告, 2 直播) and the activity a tap opens:
 * StoreHomeActivity, LiveNoticeActivity or WatchLiveActivity, each given the id as a string "id"
 * extra. The layout comes from the constructor's layoutID, so it must contain every view id
 * convert looks up.
 */
package sollenor.com.second.shop.adapter.shopMain;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.makeramen.roundedimageview.RoundedImageView;

import sollenor.com.R;
import sollenor.com.activity.store.StoreHomeActivity;
import sollenor.com.activity.video.LiveNoticeActivity;
import sollenor.com.activity.video.WatchLiveActivity;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.second.shop.bean.ShopGoodsBean;
import sollenor.com.second.shop.bean.ShopLiveBean;
import sollenor.com.utils.GlideUtils;

import java.util.List;

public class ShopChildLiveAdapter extends BaseRecyclerAdapter<ShopLiveBean> {

    Context mContext;

    public ShopChildLiveAdapter(Context mContext, List<ShopLiveBean> bean, int layoutID) {
        super(mContext, bean, layoutID);
        this.mContext = mContext;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, ShopLiveBean item, int position, boolean isScrolling) {
        LinearLayout ll_hot = (LinearLayout) holder.getView(R.id.ll_hot);
        LinearLayout ll_state = ((LinearLayout) holder.getView(R.id.ll_state));
        ImageView img_state = ((ImageView) holder.getView(R.id.img_state));
        ImageView img_tip = ((ImageView) holder.getView(R.id.img_tip));
        CardView ll_main = (CardView) holder.getView(R.id.ll_main);
        CardView cv_pic = (CardView) holder.getView(R.id.cv_pic);
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        TextView tv_num = (TextView) holder.getView(R.id.tv_num);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_state = (TextView) holder.getView(R.id.tv_state);

        LinearLayout fl = (LinearLayout) holder.getView(R.id.fl);
        ImageView img_cover = (ImageView) holder.getView(R.id.img_cover);
        RoundedImageView img_head = (RoundedImageView) holder.getView(R.id.img_head);
        // The listener is cleared before the id check so a placeholder row never keeps a previous
        // item's click action.
        holder.setViewClickLisenter(R.id.ll_main, null);
        ll_hot.setVisibility(View.VISIBLE);
        tv_name.setVisibility(View.VISIBLE);
        // Thumbnails from the previous binding are removed; without this a recycled row would
        // append new ones after the old.
        fl.removeAllViews();
        fl.setVisibility(View.GONE);
        ll_main.setVisibility(View.VISIBLE);
        cv_pic.setVisibility(View.GONE);
        ll_state.setSelected(false);

        // A bean with no id is a placeholder: texts are blanked, the df and df_zb drawables fill
        // avatar and cover, and the row stays unclickable.
        if (item.getId() == null) {
            tv_title.setText("");
            tv_num.setText("");
            tv_name.setText("");
            GlideUtils.into(mContext, "", img_head, R.drawable.df);
            GlideUtils.into(mContext, "", img_cover, R.drawable.df_zb);
            return;
        }
        // Status 4 copies wantlook into fic_num, so tv_num shows the want-to-watch count for
        // previews; this changes the bean itself. A status other than 2, 3 or 4 sets neither the
        // badge background nor tv_state.
        if (item.getLive_status() == 3) {
            ll_state.setBackgroundResource(R.drawable.bg_huifangbeijing);
            tv_state.setText("回放");
        } else if (item.getLive_status() == 4) {
            ll_state.setBackgroundResource(R.drawable.bg_yugaoyugao);
            item.setFic_num(item.getWantlook());
            tv_state.setText("预告");
        } else if (item.getLive_status() == 2) {
            ll_state.setBackgroundResource(R.drawable.bg_zhibaozhongbshi);
            tv_state.setText("直播");
        }
        img_state.setBackgroundResource(R.drawable.playing);
        tv_title.setText(item.getTitle());
        tv_num.setText(item.getFic_num() + "");
        tv_name.setText(item.getNickname());
        GlideUtils.into(mContext, item.getAvatar(), img_head, R.drawable.df);
        GlideUtils.into(mContext, item.getCover(), img_cover, R.drawable.df_zb);
        // img_vip is visible only when level_id is exactly 1.
        holder.setViewsVisable(R.id.img_vip, item.getLevel_id() == 1);//判断是不是会员
        // goods_nums decides whether the strip shows, but the children come from goods_info. Each
        // child gets the list's total size, so with three or more goods every thumbnail carries
        // the count overlay.
        if (item.getGoods_nums() > 0) {
            List<ShopLiveBean.GoodsInfo> goods_info = item.getGoods_info();
            fl.setVisibility(View.VISIBLE);
            for (ShopLiveBean.GoodsInfo good : goods_info
            ) {
                fl.addView(flexChildView(good.getGoods(), goods_info.size()));
            }
        } else {
            fl.setVisibility(View.GONE);
        }

        // Status is read from the bean again at tap time; a status outside 2, 3 and 4 makes the
        // tap do nothing.
        holder.setViewClickLisenter(R.id.ll_main, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getLive_status() == 3) {  //回放
                    mContext.startActivity(new Intent(mContext, StoreHomeActivity.class)
                            .putExtra("id", item.getId() + ""));
                } else if (item.getLive_status() == 4) {  //预告
                    mContext.startActivity(new Intent(mContext, LiveNoticeActivity.class)
                            .putExtra("id", item.getId() + ""));
                } else if (item.getLive_status() == 2) { //直播
                    mContext.startActivity(new Intent(mContext, WatchLiveActivity.class)
                            .putExtra("id", item.getId() + ""));
                }
            }
        });
        tv_title.setText(item.getTitle());
    }

    /**
     * Inflates one goods thumbnail. A size of 2 or less hides rl_home; a larger size shows rl_home
     * with the size as text, e.g. 5 gives "5". A null goods bean loads the ic_morentupianweit
     * drawable, otherwise its thumb with df_good as fallback. Inflating with a null parent means
     * the XML root's layout params are not applied; fl.addView supplies default ones.
     */
    private View flexChildView(ShopGoodsBean good, int size) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_flex_child, null);
        ImageView img_goods = ((ImageView) view.findViewById(R.id.img));
        TextView tv_num = ((TextView) view.findViewById(R.id.tv_num));
        RelativeLayout rl_home = ((RelativeLayout) view.findViewById(R.id.rl_home));
        if (size <= 2) {
            rl_home.setVisibility(View.GONE);
            if (good == null) {
                GlideUtils.into(mContext, "", img_goods, R.drawable.ic_morentupianweit);
            } else {
                GlideUtils.into(mContext, good.getThumb(), img_goods, R.drawable.df_good);
            }
        } else {
            rl_home.setVisibility(View.VISIBLE);
            tv_num.setText(size + "");
            if (good == null)
                GlideUtils.into(mContext, "", img_goods, R.drawable.ic_morentupianweit);
            else
                GlideUtils.into(mContext, good.getThumb(), img_goods, R.drawable.df_good);
        }
        return view;
    }
}
