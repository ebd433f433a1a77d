/*
 * Binds a ShopGoodsBean to the new_shop_goods_list_item2 list row: sales text with unit, current
 * and original price, a stock progress bar, an optional cv_self badge with an indented title, and
 * the cl_list_tag marker. Each view convert touches is set again on every bind, so a recycled row
 * keeps nothing from its previous item. A tap on ll_main opens ShopGoodsDetailActivity with the
 * bean as the "obj" extra.
 */
package sollenor.com.second.shop.adapter.shopMain;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.second.shop.activity.ShopGoodsDetailActivity;
import sollenor.com.second.shop.bean.ShopGoodsBean;

import java.util.List;

public class ShopChildLinearGoodsAdapter extends BaseRecyclerAdapter<ShopGoodsBean> {


    Context mContext;

    public ShopChildLinearGoodsAdapter(Context mContext, List<ShopGoodsBean> beans) {
        super(mContext, beans, R.layout.new_shop_goods_list_item2);
        this.mContext = mContext;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, ShopGoodsBean item, int position, boolean isScrolling) {
        // Sale count and unit are joined directly: sale_num "12" and unit "件" give "已售12件".
        holder.setText(R.id.tv_sell, "已售" + item.getSale_num() + item.getUnit());
        holder.setText(R.id.tv_price, "¥" + item.getMarketprice());
        // tv_marketprice shows productprice, while tv_price above shows marketprice.
        holder.setText(R.id.tv_marketprice, "¥" + item.getProductprice());
        holder.setTextFlag(R.id.tv_marketprice, 1);
        ConstraintLayout cl_list_tag = (ConstraintLayout) holder.getView(R.id.cl_list_tag);
        ProgressBar pro = (ProgressBar) holder.getView(R.id.pro);

        // A null stock, or a sale_num that is non-numeric or zero, throws inside the try and
        // leaves jindu at 50. Example: stock 30 and sale_num "100" give jindu 30. The bar always
        // shows jindu, so a recycled row never keeps another row's progress.
        pro.setMax(100);
        Integer stock = item.getStock();
        int jindu = 50;
        try {
            int nums = Integer.parseInt(item.getSale_num());
            jindu = (stock * 100) / nums;
        } catch (Exception e) {
        }
        pro.setProgress(jindu);
        CardView cv_self = ((CardView) holder.getView(R.id.cv_self));
        String title = item.getTitle();
        // Same badge rule as the grid adapter: role_id 0 shows cv_self and indents the title with
        // four tabs.
        if (item.getRole_id() != null && item.getRole_id() == 0) {
            cv_self.setVisibility(View.VISIBLE);
            title = "\t\t\t\t" + item.getTitle();
        } else {
            cv_self.setVisibility(View.GONE);
        }
        // Hidden first, then shown only when tag is Boolean true; a null tag counts as false.
        cl_list_tag.setVisibility(View.GONE);
        if (item.getTag() != null && item.getTag()) {
            cl_list_tag.setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.tv_name, title);
        holder.setImageByUrl(R.id.img, item.getThumb(), R.drawable.ic_default_white);
        // The click passes the bean bound here as "obj" to the detail page.
        holder.setViewClickLisenter(R.id.ll_main, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, ShopGoodsDetailActivity.class).putExtra("obj", item));
            }
        });
    }
}
