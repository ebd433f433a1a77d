/*
 * Binds brand rows by loading each brand logo into iv_goods, with ic_placeholder as the fallback;
 * the row layout comes from the caller through the constructor.
 */
package sollenor.com.second.shop.adapter.shopMain;

import android.content.Context;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.second.shop.bean.ShopBrandBean;

import java.util.List;

public class ShopChildBrandAdapter extends BaseRecyclerAdapter<ShopBrandBean> {
    Context mContext;


    public ShopChildBrandAdapter(Context context, List<ShopBrandBean> data, int resource) {
        super(context, data, resource);

        this.mContext = context;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, ShopBrandBean item, int position, boolean isScrolling) {
        // Only the logo is bound; no click handling is set here.
        holder.setImageByUrl(R.id.iv_goods, item.getLogo(), R.drawable.ic_placeholder);
    }


}
