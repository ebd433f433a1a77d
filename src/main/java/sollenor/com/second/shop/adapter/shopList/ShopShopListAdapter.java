/*
 * Binds each shop row in a shop list: the shop name, its logo and a strip of goods thumbnails,
 * with flexChildView inflating one child view per goods entry. Tapping the row or its go-to-store
 * button opens the same store home page with the shop id. The thumbnail container is cleared and
 * refilled on every bind. A shop with no goods shows a single placeholder tile.
 */
package sollenor.com.second.shop.adapter.shopList;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.second.shop.bean.ShopGoodsBean;
import sollenor.com.second.shop.bean.ShopShopBean;
import sollenor.com.store.StoreHomeInfoActivity;
import sollenor.com.utils.GlideUtils;

import java.util.List;

public class ShopShopListAdapter extends BaseRecyclerAdapter<ShopShopBean> {
    Context mContext;

    public ShopShopListAdapter(Context context, List<ShopShopBean> data) {
        super(context, data, R.layout.new_shop_shop_list_item1);

        this.mContext = context;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, final ShopShopBean item, int position, boolean isScrolling) {
        holder.setText(R.id.tv_key, item.getName());
        holder.setImageByUrl(R.id.img_head, item.getLogo(), R.drawable.ic_default_white);

        /**
         * 商品缩略图容器
         */
        LinearLayout fl = (LinearLayout) holder.getView(R.id.fl);

        holder.setViewClickLisenter(R.id.btn_go_store, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is sent as a string, so an id of 12 becomes "12".
                mContext.startActivity(new Intent(mContext, StoreHomeInfoActivity.class)
                        .putExtra("id", "" + item.getId())); //传值
            }
        });

        // The whole row opens the same store page as the button, with the same id extra.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, StoreHomeInfoActivity.class)
                        .putExtra("id", "" + item.getId())); //传值
            }
        });

        // Rows are recycled, so the thumbnails left by the previous shop bound to this view must
        // be removed first; without this, tiles from earlier binds would pile up.
        fl.removeAllViews();
        // Null and empty goods lists are treated alike: one placeholder tile is added so the strip
        // is never blank.
        if(item.getGoods()==null || item.getGoods().size()==0){
                        fl.addView(flexChildView(null ));
        }else{
                for (ShopGoodsBean items : item.getGoods()) {
                        fl.addView(flexChildView(items));
                }
        }

    }

    /**
     * 商品缩略图，无商品时显示默认图
     * @param model
     * @return
     */
    private View flexChildView(ShopGoodsBean model) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_flex_child, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.img);
        RelativeLayout rl_home = (RelativeLayout) view.findViewById(R.id.rl_home);

        // The rl_home part of the shared child layout is always hidden in this list.
        rl_home.setVisibility(View.GONE);

        // A null model comes only from the empty-goods case in convert. It gets an empty URL and
        // the no-goods fallback drawable, while real goods load their thumb with df_good as the
        // fallback.
        if(model==null){
            GlideUtils.into(mContext,"" , imageView, R.drawable.ic_morentupianweit);
        }else{
            GlideUtils.into(mContext,model.getThumb() , imageView, R.drawable.df_good);
        }

        return view;
    }
}
