/*
 * Binds goods entries into a tag-style grid cell. The thumbnail is loaded by URL, the title is
 * limited to two lines, and tapping the main layout opens ShopGoodsDetailActivity with the whole
 * item passed as the "obj" extra.
 */
package sollenor.com.second.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.second.shop.activity.ShopGoodsDetailActivity;
import sollenor.com.second.shop.bean.ShopGoodsBean;

import java.util.List;

public class CommunityGird2Adapter extends BaseRecyclerAdapter<ShopGoodsBean> {

    Context mContext;

    public CommunityGird2Adapter(Context context, List<ShopGoodsBean> data) {
        super(context, data, R.layout.new_community_tag_item);
        mContext = context;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, final ShopGoodsBean item, int position, boolean isScrolling) {
        TextView tv_content = (TextView) holder.getView(R.id.tv_content);
        // The white default drawable is the fallback given to the holder's image loader.
        holder.setImageByUrl(R.id.img, item.getThumb(), R.drawable.ic_default_white);
        ImageView avatar = (ImageView) holder.getView(R.id.avatar);
        TextView tv_sale_num = (TextView) holder.getView(R.id.tv_sale_num);
        TextView tv_tag = (TextView) holder.getView(R.id.tv_tag);
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        LinearLayout ll_guabi = (LinearLayout) holder.getView(R.id.ll_guabi);
        TextView tv_guadi = (TextView) holder.getView(R.id.tv_guadi);
        CardView cv_self = (CardView) holder.getView(R.id.cv_self);
        // Set in code on every bind, so the two-line limit holds whatever the layout declares.
        tv_title.setMaxLines(2);
        // Set on every bind so a recycled cell opens the goods it currently shows.
        holder.setViewClickLisenter(R.id.ll_main, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing the item through putExtra needs ShopGoodsBean to be Serializable or
                // Parcelable, and the detail screen has to read it under the key "obj".
                mContext.startActivity(new Intent(mContext, ShopGoodsDetailActivity.class).putExtra("obj", item));
            }
        });
    }


}
