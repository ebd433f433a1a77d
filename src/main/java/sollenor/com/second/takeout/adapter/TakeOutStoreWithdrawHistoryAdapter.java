/*
 * Binds each withdrawal history record to a row of new_takeout_withdraw_item, filling in a status
 * label, a creation time text and an amount. The amount gets a yen sign with no space, so a
 * balance of 100.00 shows as "¥100.00".
 */
package sollenor.com.second.takeout.adapter;

import android.content.Context;
import android.widget.TextView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.second.takeout.bean.TakeOutWithDrawHistoryBean;

import java.util.List;

public class TakeOutStoreWithdrawHistoryAdapter extends BaseRecyclerAdapter<TakeOutWithDrawHistoryBean> {
    Context mContext;
    private List<TakeOutWithDrawHistoryBean> mTakeOutWithDrawHistoryBeans;


    public TakeOutStoreWithdrawHistoryAdapter(Context context, List<TakeOutWithDrawHistoryBean> mDatas) {
        //将数据源，和item的布局传入
        super(context, mDatas, R.layout.new_takeout_withdraw_item);
        this.mContext = context;
    }

    /**
     * All three texts are set on every bind, so a reused row never keeps an earlier record's
     * values.
     */
    @Override
    public void convert(BaseRecyclerHolder holder, final TakeOutWithDrawHistoryBean bean, int position, boolean isScrolling) {

        TextView tv_name;
        TextView tv_time;
        TextView tv_price;


        tv_name = holder.getView(R.id.tv_name);
        tv_time = holder.getView(R.id.tv_time);
        tv_price = holder.getView(R.id.tv_price);

        tv_name.setText(bean.getStatus_text());
        tv_time.setText(bean.getCreated_at_text());
        tv_price.setText("¥" + bean.getBalance());




    }
}
