/*
 * Binds a ShopSmallBean section: a title, an icon chosen by its type, and a nested four-column
 * grid of its goods shown through ShopChildSmallDetailAdapter. A tap on ll_go opens
 * ShopGoodsListActivity, filtered to 瓜币 goods for type "gb" or to the bean's category for type
 * "low". Each bind first clears BroccoliManager placeholder state on the row, then sets a new grid
 * layout manager and detail adapter on the nested list.
 */
package sollenor.com.second.shop.adapter.shopMain;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.second.shop.activity.ShopGoodsListActivity;
import sollenor.com.second.shop.bean.ShopSmallBean;
import sollenor.com.second.utils.BroccoliManager;
import sollenor.com.utils.GlideUtils;

import java.util.List;

public class ShopChildSmallAdapter extends BaseRecyclerAdapter<ShopSmallBean> {

    Context mContext;

    public ShopChildSmallAdapter(Context mContext, List<ShopSmallBean> bean) {
        super(mContext, bean, R.layout.new_shop_child_item_smallinfo);
        this.mContext = mContext;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, ShopSmallBean s, int position, boolean isScrolling) {

        // A bean with no goods list returns before anything is bound, so the row keeps whatever it
        // showed before.
        if (s.getGoods() == null) {
            return;
        }
        // Any exception from clearing the placeholder is swallowed so binding continues.
        try {
            BroccoliManager.byItemViewClear(holder.itemView);
        } catch (Exception ex) {
        }
        SwipeRecyclerView swipeRecyclerView = (SwipeRecyclerView) holder.getView(R.id.sw_rcy); //滑动控件
        LinearLayout ll_go = (LinearLayout) holder.getView(R.id.ll_go);
        ImageView iv_img = (ImageView) holder.getView(R.id.iv_img);
        TextView title = (TextView) holder.getView(R.id.title); //显示文字
        // A new layout manager and adapter are set on every bind, so the nested grid always shows
        // this bean's goods.
        GridLayoutManager manager = new GridLayoutManager(mContext, 4); //布局管理器
        swipeRecyclerView.setLayoutManager(manager);
        ShopChildSmallDetailAdapter smallDetailAdapter = new ShopChildSmallDetailAdapter(mContext, s.getGoods()); //详情的适配
        swipeRecyclerView.setAdapter(smallDetailAdapter);
        title.setText(s.getName());
        String url = "";
        // A switch on a String throws NullPointerException for a null type. Only "gb" and "low"
        // pick an icon; any other type keeps an empty url, with ic_placeholder as the fallback.
        switch (s.getType()) {
            case "gb":
                url = "https://oss.shop.example/images/0/2021/04/c52OZN52Eqp2NseghgIgigNOPG5q5n.png";
                break;
            case "low":
                url = "https://oss.shop.example/images/0/2021/04/Btl4zSVZst5Sr415SV1o1Zsq1OTTgv.png";
                break;
        }
        GlideUtils.into(mContext, url, iv_img
                , R.drawable.ic_placeholder);
        ll_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click compares types ignoring case while the icon switch is case-sensitive,
                // so "GB" navigates but gets no icon. For "low" it passes cate_id as the string
                // "cid" extra along with the section name.
                if (s.getType().equalsIgnoreCase("gb")) {
                    mContext.startActivity(new Intent(mContext, ShopGoodsListActivity.class)
                            .putExtra("type", "guabi"));
                } else if (s.getType().equalsIgnoreCase("low")) {
                    mContext.startActivity(new Intent(mContext, ShopGoodsListActivity.class)
                            .putExtra("type", "cid")
                            .putExtra("cid", s.getCate_id() + "")
                            .putExtra("name", s.getName())
                    );
                }
            }
        });
    }
}
