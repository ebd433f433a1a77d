/*
 * Renders a shop's info list, where each item's getType selects one of four sections inside the
 * same row layout. Every bind first hides all sections and the optional action button, then
 * reveals only the one matching the type. Type 0 shows the owner avatar and value. Type 1 shows an
 * icon and text, looked up by drawable name, with an optional button. Types 2 and 3 only reveal
 * their fixed views.
 */
package sollenor.com.second.takeout.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.xuexiang.xui.utils.ResUtils;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.second.takeout.bean.TakeOutShop2Bean;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.StringUtils;
import sollenor.com.widget.CircleImageView;

import java.util.List;

public class TakeOutShopInfoAdapter extends BaseRecyclerAdapter<TakeOutShop2Bean> {
    /**
     * Holds the same context passed to the base class, used for image loading and the package name
     * in resource lookups.
     */
    Context mContext;
    private List<TakeOutShop2Bean> mTakeOutShop2Beans;

    public TakeOutShopInfoAdapter(Context context, List<TakeOutShop2Bean> list) {
        super(context, list, R.layout.new_takeout_store_item5);
        mContext = context;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, final TakeOutShop2Bean item, int position, boolean isScrolling) {
        LinearLayout type = (LinearLayout) holder.getView(R.id.type);
        ConstraintLayout type1 = (ConstraintLayout) holder.getView(R.id.type1);
        View type2 = holder.getView(R.id.type2);
        Button type3 = (Button) holder.getView(R.id.type3);

        ImageView iv_icon = (ImageView) holder.getView(R.id.iv_icon);
        TextView tv_name1 = (TextView) holder.getView(R.id.tv_name1);
        ImageButton im_button = (ImageButton) holder.getView(R.id.im_button);
        View view_line = holder.getView(R.id.view_line);

        CircleImageView ci_head = (CircleImageView) holder.getView(R.id.ci_head);
        TextView tv_owner=holder.getView(R.id.tv_owner);
        // Everything is hidden up front because holders are recycled; a row that was type 1 would
        // otherwise keep its section and button visible.
        type.setVisibility(View.GONE);
        type1.setVisibility(View.GONE);
        type2.setVisibility(View.GONE);
        type3.setVisibility(View.GONE);
         im_button.setVisibility(View.GONE);
        view_line.setVisibility(View.GONE);

        // A type outside 0 to 3 matches no case and leaves the row with every section hidden.
        switch (item.getType()) {
            case 0:
                type.setVisibility(View.VISIBLE);
                // The avatar comes from a URL in getIcon, unlike type 1 where getIcon is a
                // drawable name.
                GlideUtils.into(mContext,item.getIcon(),ci_head,R.drawable.ic_default_white);
                tv_owner.setText(item.getValue());
                break;
            case 1:
                type1.setVisibility(View.VISIBLE);
                // icon and click hold drawable resource names
                int id_icon = ResUtils.getResources().getIdentifier(item.getIcon(), "drawable", mContext.getPackageName());
                iv_icon.setImageResource(id_icon);
                // Name and value are joined with no separator, e.g. name "Tel " and value "123"
                // show "Tel 123", so any spacing must be in the data.
                tv_name1.setText(item.getName()+item.getValue());

                // The button and its divider line appear only when getClick names a drawable;
                // otherwise they stay hidden from the reset above.
                if(!StringUtils.isEmpty(item.getClick())) {
                    im_button.setVisibility(View.VISIBLE);
                    view_line.setVisibility(View.VISIBLE);

                    int id_icon2 = ResUtils.getResources().getIdentifier(item.getClick(), "drawable", mContext.getPackageName());
                    im_button.setImageResource(id_icon2);

                }

                break;
            case 2:
                type2.setVisibility(View.VISIBLE);
                break;
            case 3:
                type3.setVisibility(View.VISIBLE);
                break;

        }
    }

}
