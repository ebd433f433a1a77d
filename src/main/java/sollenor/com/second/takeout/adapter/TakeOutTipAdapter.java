/*
 * Fills each notification row with the notice's title, sender name, creation time text and
 * description, one text view per field.
 */
package sollenor.com.second.takeout.adapter;

import android.content.Context;
import android.widget.TextView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.second.shop.bean.ShopNewsBean;

import java.util.List;

/**
 * 类描述：外卖通知列表适配器
 */
public class TakeOutTipAdapter extends BaseRecyclerAdapter<ShopNewsBean> {
    Context mContext;

    public TakeOutTipAdapter(Context context, List<ShopNewsBean> mDatas) {
        //将数据源，和item的布局传入
        super(context, mDatas, R.layout.new_takeout_notification_item);
        this.mContext = context;
    }

    /**
     * All four fields are overwritten on every bind, so a reused holder shows only the current
     * notice. The values are shown exactly as received, with no formatting.
     */
    @Override
    public void convert(BaseRecyclerHolder holder, final ShopNewsBean bean, int position, boolean isScrolling) {
        TextView tv_title;
        TextView tv_user;
        TextView tv_time;
        TextView tv_detail;

        tv_title = holder.getView(R.id.tv_title);
        tv_user = holder.getView(R.id.tv_user);
        tv_time = holder.getView(R.id.tv_time);
        tv_detail = holder.getView(R.id.tv_detail);
        tv_title.setText(bean.getTitle());
        tv_user.setText(bean.getSender_name());
        tv_time.setText(bean.getCreated_at_text());
        tv_detail.setText(bean.getDescription());




    }
}
