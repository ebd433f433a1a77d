/*
 * Binds each shopping-cart entry to a row that shows the product thumbnail, title, spec text,
 * quantity and price. The minus and plus icons carry the row's CartInfo as their tag and share one
 * click listener passed in by the caller. That listener reads the tag to know which entry to
 * change.
 */
package sollenor.com.second.takeout.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.second.takeout.bean.TakeOutCartBean;
import sollenor.com.utils.GlideUtils;

import java.util.List;

public class TakeOutShopCartAdapter extends BaseRecyclerAdapter<TakeOutCartBean.CartInfo> {
    /**
     * Shared by every row's minus and plus icons, so one handler serves the whole list.
     */
    public View.OnClickListener mListener;

    public TakeOutShopCartAdapter(Context context, List<TakeOutCartBean.CartInfo> list, View.OnClickListener listener) {
        super(context, list, R.layout.new_takeout_cart_item1);
        mListener=listener;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, TakeOutCartBean.CartInfo item, int position, boolean isScrolling) {
        ImageView iv_takeout_shop = (ImageView) holder.getView(R.id.iv_takeout_shop);
        TextView textView8 = (TextView)  holder.getView(R.id.textView8);
        TextView tv_suk = (TextView) holder.getView(R.id.tv_suk);
        TextView tv_num = (TextView) holder.getView(R.id.tv_num);
        TextView tv_price= (TextView) holder.getView(R.id.tv_price);
        ImageView iv_min= (ImageView) holder.getView(R.id.iv_min);
        ImageView iv_add=(ImageView) holder.getView(R.id.iv_add);

        GlideUtils.into(mContext,item.getProductInfo().getThumb(),iv_takeout_shop,R.drawable.ic_default_white);
        textView8.setText(item.getProductInfo().getTitle());

        if(item.getProductInfo().getAttrInfo()!=null){
            tv_suk.setText(item.getProductInfo().getAttrInfo().getSuk());
        }else{
            tv_suk.setText("");
        }


        // Concatenating with "" turns the count into a CharSequence; passing an int to setText
        // would be treated as a string resource id.
        tv_num.setText(""+item.getCart_num());
        tv_price.setText(item.getTruePrice());
        // The tag is how the shared listener finds which entry was tapped, so the tag must be set
        // on both icons.
        iv_min.setTag(item);
        iv_add.setTag(item);
       iv_min.setOnClickListener(mListener);
       iv_add.setOnClickListener(mListener);

    }

}
