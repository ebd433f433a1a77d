/*
 * Renders a store order's detail screen as a list of rows, each a TakeOutShop2Bean whose type
 * picks which section of one shared item layout is shown and whose style picks the row background.
 * convert first hides every section, then reveals one of them: a title row, a name/value row, an
 * order summary row built from the bean's common payload, or a spacer. For the summary row,
 * flexChildView inflates one goods view per cart entry. Each goods view is appended to a container
 * that is emptied first, so a recycled row never stacks old goods.
 */
package sollenor.com.second.takeout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.second.takeout.bean.TakeOutOrderBean;
import sollenor.com.second.takeout.bean.TakeOutOrderDetailBean;
import sollenor.com.second.takeout.bean.TakeOutShop2Bean;
import sollenor.com.utils.GlideUtils;

import java.util.List;

public class TakeOutStoreOrderDetailAdapter extends BaseRecyclerAdapter<TakeOutShop2Bean> {
    Context mContext;
    private List<TakeOutShop2Bean> mTakeOutShop2Beans;


    /**
     * Hands the list and the single row layout to the base adapter, and keeps the context so
     * flexChildView can inflate goods views and load their images.
     */
    public TakeOutStoreOrderDetailAdapter(Context context, List<TakeOutShop2Bean> mDatas) {
        //将数据源，和item的布局传入
        super(context, mDatas, R.layout.new_takeout_order_item3);
        this.mContext = context;
    }

    /**
     * Binds one row by looking up every section's views from the holder, then choosing what to
     * show from the bean's type and the background from its style. A type outside 0 to 3 leaves
     * every section and the spacer hidden, and a style outside 0 to 4 leaves whatever background
     * the reused view last had.
     */
    @Override
    public void convert(BaseRecyclerHolder holder, final TakeOutShop2Bean bean, int position, boolean isScrolling) {


        LinearLayout type0;
        TextView tvTitle;

        LinearLayout type1;
        TextView tvName1;
        TextView tvName2;
        TextView copy;

        View spiltView;
        View view_line;
        ImageButton im_button;

        LinearLayout type2;
        TextView tv_price1;
        TextView tv_price2;
        TextView tv_price3;
        TextView go_pay;
        TextView cancel;
        TextView textView15;
        TextView title_shop;
        LinearLayout ll_fl;


        type0 = holder.getView(R.id.type);
        tvTitle = holder.getView(R.id.tv_title);

        type1 = holder.getView(R.id.type1);
        tvName1 = holder.getView(R.id.tv_name1);
        tvName2 = holder.getView(R.id.tv_name2);
        copy = holder.getView(R.id.copy);


        spiltView = holder.getView(R.id.view_spilte);
        view_line = holder.getView(R.id.view_line);
        im_button = holder.getView(R.id.im_button);

        type2 = holder.getView(R.id.type2);
        tv_price1 = holder.getView(R.id.tv_price_1);
        tv_price2 = holder.getView(R.id.tv_price_2);
        tv_price3 = holder.getView(R.id.tv_price_3);
        textView15 = holder.getView(R.id.textView15);
        go_pay = holder.getView(R.id.go_pay);
        cancel = holder.getView(R.id.cancel);
        title_shop = holder.getView(R.id.title_shop);
        ll_fl = holder.getView(R.id.ll_fl);

        //先将所有的view 设置为 不可见
        type0.setVisibility(View.GONE);
        // The reset is needed because holders are reused: a row that last showed the summary
        // section would otherwise keep it visible when rebound as a title row.
        type1.setVisibility(View.GONE);
        type2.setVisibility(View.GONE);
        spiltView.setVisibility(View.GONE);

        //再根据当前的type 设置显示对应的view
        switch (bean.getType()) {

            case 0:
                type0.setVisibility(View.VISIBLE);
                tvTitle.setText(bean.getName());
                break;

            case 1:
                type1.setVisibility(View.VISIBLE);
                tvName1.setText(bean.getName());
                tvName2.setText(bean.getValue());
                // Only this case touches the divider and the button inside the name/value section.
                view_line.setVisibility(View.GONE);
                im_button.setVisibility(View.GONE);
                break;

            case 2:
                type2.setVisibility(View.VISIBLE);
                // If common is not a TakeOutOrderDetailBean, or the shop or cart list is null, the
                // exception skips the rest of this block, and the fields after that point keep
                // what the reused view showed before.
                try {
                    TakeOutOrderDetailBean data = (TakeOutOrderDetailBean) bean.getCommon();
                    // Amounts are shown as received with a yen sign and a space in front, so a
                    // packing total of 2.5 reads "¥ 2.5".
                    tv_price1.setText("¥ " + data.getTotal_packing());
                    tv_price2.setText("¥ " + data.getTotal_postage());
                    textView15.setText("¥ " + data.getPay_price());
                    // Pay and cancel actions are hidden in this row.
                    go_pay.setVisibility(View.GONE);
                    cancel.setVisibility(View.GONE);
                    title_shop.setText(data.getShop().getName());
                    // The container must be cleared first, or each rebind would add another copy
                    // of the goods list. Two carts produce two child views, in cart order.
                    ll_fl.removeAllViews();
                    for (int j = 0; j < data.getCarts().size(); j++) {
                        ll_fl.addView(flexChildView(data.getCarts().get(j)));
                    }

                } catch (Exception e) {

                }

                break;


            case 3:
                spiltView.setVisibility(View.VISIBLE);

                break;
        }
        try {
            // Styles 0, 1, 2 and 4 map to four rounded white backgrounds and style 3 maps to a
            // transparent one.
            switch (bean.getStyle()) {
                case 0:
                    holder.itemView.setBackgroundResource(R.drawable.recycle_cor5_white1);
                    break;

                case 1:
                    holder.itemView.setBackgroundResource(R.drawable.recycle_cor5_white2);
                    break;

                case 2:
                    holder.itemView.setBackgroundResource(R.drawable.recycle_cor5_white3);
                    break;

                case 3:
                    holder.itemView.setBackgroundResource(R.drawable.trans_bg);
                    break;

                case 4:
                    holder.itemView.setBackgroundResource(R.drawable.recycle_cor5_white4);
                    break;
            }
        } catch (Exception e) {

        }

    }

    /**
     * Builds one goods row for a cart entry, taking the title, unit price and quantity from
     * cart_info, so a cart_num of 3 and a truePrice of 9.9 show as "x3" and "¥9.9". The spec text
     * is cleared every time. A null entry keeps the layout's default texts and gets a different
     * drawable passed to GlideUtils. A null cart_info or product info throws, and convert's try
     * block catches it, which stops the goods loop.
     */
    private View flexChildView(TakeOutOrderBean.Cart data) {
        // The view is inflated without a parent, so the root's layout params from the XML are not
        // applied, and the container's defaults take effect when addView attaches it.
        View childView = LayoutInflater.from(mContext).inflate(R.layout.new_takeout_order_goods_item2, null);
        ImageView iv_takeout_shop = childView.findViewById(R.id.iv_takeout_shop);
        TextView textView8 = childView.findViewById(R.id.textView8);
        TextView tv_suk = childView.findViewById(R.id.tv_suk);
        TextView tv_num = childView.findViewById(R.id.tv_num);
        TextView tv_price = childView.findViewById(R.id.tv_price);
        if (data != null) {
            textView8.setText(data.getCart_info().getProductInfo().getTitle());
            tv_price.setText("¥" + data.getCart_info().getTruePrice());
            tv_num.setText("x" + data.getCart_info().getCart_num());
        }
        tv_suk.setText("");

        if (data == null) {
            GlideUtils.into(mContext, "", iv_takeout_shop, R.drawable.ic_morentupianweit);
        } else {
            GlideUtils.into(mContext, data.getCart_info().getProductInfo().getThumb(), iv_takeout_shop, R.drawable.df_good);
        }
        return childView;

    }
}
