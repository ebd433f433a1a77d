/*
 * Binds category beans into rows that show each name and keeps one row highlighted by its
 * position. convert marks the row at categoryIndex as selected with its underline shown, and
 * clears both on every other row. A tap stores the tapped row's position and rebinds all rows, so
 * only that row ends up highlighted.
 */
package sollenor.com.second.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tamic.novate.callback.RxStringCallback;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.second.shop.fragment.CateGoryTabBean;

import java.util.List;

public class CategoryAdapter extends BaseRecyclerAdapter<CateGoryTabBean> {
    Context mContext;
    String mId;
    RxStringCallback mCallback;
    List<CateGoryTabBean> mCateGoryTabBeans;
    /**
     * Position of the highlighted row; as an int field it starts at 0, so the first row is
     * highlighted before any tap.
     */
    int categoryIndex;

    public CategoryAdapter(Context context, List<CateGoryTabBean> shopGoodsBeans, RxStringCallback callback) {
        super(context, shopGoodsBeans, R.layout.item_edit_good_new);
        mContext = context;
        mCallback = callback;
        mCateGoryTabBeans = shopGoodsBeans;
    }

    public void setId(String id) {
        mId = id;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, CateGoryTabBean item, final int position, boolean isScrolling) {
        TextView tvName = holder.getView(R.id.tv_name);
        ImageView imgArrow = holder.getView(R.id.img_arrow);
        View line = holder.getView(R.id.line);
        tvName.setText(item.getName());
        imgArrow.setVisibility(View.GONE);
        // Both branches set the state explicitly because recycled row views keep the selected
        // state and line visibility of the row they last showed.
        if (position == categoryIndex) {
            tvName.setSelected(true);
            imgArrow.setImageResource(R.drawable.p_dt);
            line.setVisibility(View.VISIBLE);
        } else {
            tvName.setSelected(false);
            imgArrow.setImageResource(R.drawable.p_df);

            line.setVisibility(View.GONE);

        }
        holder.setViewClickLisenter(R.id.ll_main, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebinding the rows moves the highlight to the tapped position.
                categoryIndex = position;
                notifyDataSetChanged();
            }
        });

    }


}
