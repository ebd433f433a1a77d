/*
 * Renders a row of ShopNavBean tabs with title and subtitle, sizing each cell from the screen
 * width and highlighting the cell whose position equals poType. The selection lives only in
 * poType, so whoever changes it must refresh the adapter for the highlight to move.
 */
package sollenor.com.second.shop.adapter.shopMain;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.tools.ScreenUtils;
import com.xuexiang.xui.utils.DensityUtils;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.second.shop.bean.ShopNavBean;

import java.util.List;

public class ShopChildNavAdapter extends BaseRecyclerAdapter<ShopNavBean> {

    Context mContext;
    /**
     * Index of the highlighted tab, starting at the first; a value outside the list highlights
     * nothing.
     */
    public int poType = 0;

    public ShopChildNavAdapter(Context mContext, List<ShopNavBean> bean, int layoutID) {
        super(mContext, bean, layoutID);
        this.mContext = mContext;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, ShopNavBean s, int position, boolean isScrolling) {

        holder.setText(R.id.tv_main_title, s.getTitle());
        View frameLayout = holder.getView(R.id.ll_fl);
        int allWidth = ScreenUtils.getScreenWidth(mContext);
        int mWidth = DensityUtils.dp2px(mContext, 90);
        // Each cell gets a quarter of the screen width minus 90dp. Example: a 1080px screen at
        // density 3 gives (1080 - 270) / 4 = 202px.
        frameLayout.getLayoutParams().width = (allWidth - mWidth) / 4;

        TextView tv_sub_title = (TextView) holder.getView(R.id.tv_sub_title);
        TextView tv_main_title = (TextView) holder.getView(R.id.tv_main_title);

        holder.setText(R.id.tv_sub_title, s.getSubtitle());
        ImageView im_bottom = (ImageView) holder.getView(R.id.im_bottom);
        // Both branches set color, size and indicator, so a recycled cell never keeps the selected
        // style. Selected: subtitle 14 red, title 16, indicator shown; others: subtitle 12 gray,
        // title 14, indicator gone.
        if (position == poType) {
            tv_main_title.setTextColor(Color.BLACK);
            tv_sub_title.setTextSize(14);
            tv_main_title.setTextSize(16);
            tv_sub_title.setTextColor(Color.RED);
            im_bottom.setVisibility(View.VISIBLE);
        } else {
            tv_main_title.setTextColor(Color.BLACK);
            tv_sub_title.setTextSize(12);
            tv_main_title.setTextSize(14);
            tv_sub_title.setTextColor(Color.GRAY);
            im_bottom.setVisibility(View.GONE);
        }
    }
}
