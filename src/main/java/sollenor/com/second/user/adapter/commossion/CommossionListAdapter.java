/*
 * Binds each CommissionBean to one row of a RecyclerView through the convert callback of
 * BaseRecyclerAdapter, using the item_text_commsion layout. A null item is drawn as a loading
 * placeholder: BroccoliManager masks every row view. A real item first clears any placeholder,
 * then fills the texts and images. Rows whose bean has cart info show the cart block and hide the
 * first time field. Rows without cart info do the reverse.
 */
package sollenor.com.second.user.adapter.commossion;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.second.user.bean.CommissionBean;
import sollenor.com.second.utils.BroccoliManager;

import java.util.List;

public class CommossionListAdapter extends BaseRecyclerAdapter<CommissionBean> {
    private Context mContext;

    public void setId(String s) {
        mId = s;
    }

    private String mId;
    private List<CommissionBean> mCommissionBeans;

    /**
     * The list goes to the base class together with the row layout id, and a reference to it is
     * kept here as well.
     */
    public CommossionListAdapter(Context context, List<CommissionBean> Bean) {
        super(context, Bean, R.layout.item_text_commsion);
        mContext = context;
        mCommissionBeans = Bean;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, CommissionBean commissionBean, int position, boolean isScrolling) {
        TextView viewById_time = (TextView) holder.getView(R.id.tv_time_1);
        TextView viewById_time2 = (TextView) holder.getView(R.id.tv_time_2);
        TextView viewById_title = (TextView) holder.getView(R.id.tv_title);
        ImageView viewById_img = (ImageView) holder.getView(R.id.img_icon);
        LinearLayout viewById_cart = (LinearLayout) holder.getView(R.id.ll_cart);
        TextView viewById_name = (TextView) holder.getView(R.id.tv_name);
        TextView viewById_title2 = (TextView) holder.getView(R.id.tv_goods_title);
        ImageView viewById_goods = (ImageView) holder.getView(R.id.img_icon3);
        ImageView viewById_code = (ImageView) holder.getView(R.id.img_icon2);
        TextView viewById_xiaofei = (TextView) holder.getView(R.id.tv_count);
        TextView view_money = (TextView) holder.getView(R.id.tv_price);
        // A null bean means the row's data is not there yet. The early return stops the setters
        // below from reading a missing bean.
        if (commissionBean == null) {
            //数据为空时显示占位效果
            BroccoliManager.initRecyclerView(holder.itemView, viewById_time, viewById_time2, viewById_title, viewById_img, viewById_cart, viewById_name, viewById_title2, viewById_goods, viewById_code, viewById_xiaofei, view_money);
            return;
        } else {//清除占位效果
            // Recycled holders may still carry placeholder masks from an earlier null item, so
            // these are cleared before real content is bound. Any exception from clearing is
            // ignored.
            try {
                BroccoliManager.byItemViewClear(holder.itemView);
            } catch (Exception e) {
            }
        }
        // The same dateline goes into both time fields; which one is seen depends on the cart
        // branch below.
        holder.setText(R.id.tv_time_1, commissionBean.getDateline());
        holder.setText(R.id.tv_time_2, commissionBean.getDateline());
        holder.setText(R.id.tv_title, commissionBean.getTitle());
        holder.setImageByUrl(R.id.img_icon, commissionBean.getImg(), R.drawable.ic_default_white);
        // Both branches set visibility for ll_cart and tv_time_1 explicitly, because a recycled
        // holder keeps whatever visibility the previous item left.
        if (commissionBean.getCart_info() != null) {
            holder.getView(R.id.ll_cart).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_time_1).setVisibility(View.GONE);
            holder.setText(R.id.tv_name, commissionBean.getUser().getNickname());
            holder.setText(R.id.tv_goods_title, commissionBean.getCart_info().getTitle());
            holder.setImageByUrl(R.id.img_icon3, commissionBean.getCart_info().getImage(), R.drawable.ic_default_white);
            holder.setImageByUrl(R.id.img_icon2, commissionBean.getUser().getAvatar(), R.drawable.ic_default_white);
            holder.setText(R.id.tv_price, "" + commissionBean.getCart_info().getTruePrice());
        } else {
            holder.getView(R.id.ll_cart).setVisibility(View.GONE);
            holder.getView(R.id.tv_time_1).setVisibility(View.VISIBLE);
        }
        // String concatenation renders the Double commission, so 12.5 shows as "12.5" and a null
        // value shows as "null".
        holder.setText(R.id.tv_count, "" + commissionBean.getCommission());
    }
}
