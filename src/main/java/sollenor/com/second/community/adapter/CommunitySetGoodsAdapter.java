/*
 * Binds ShopGoodsBean entries into item_edit_good_new rows for an editable goods list whose only
 * action is removing a product after confirmation. The up, down, top and background views are
 * hidden on every bind. A null item shows a BroccoliManager placeholder and hides the image, index
 * and commission views, which a real item shows again. The delete view carries its adapter
 * position as its tag; the listener finds the bean through getList() and, after the dialog is
 * confirmed, removes it from the list given to the constructor and refreshes.
 */
package sollenor.com.second.community.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tamic.novate.callback.RxStringCallback;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.second.icallback.ClickCallBack;
import sollenor.com.second.shop.bean.ShopGoodsBean;
import sollenor.com.second.utils.BroccoliManager;
import sollenor.com.utils.UIHelper;

import java.util.List;

public class CommunitySetGoodsAdapter extends BaseRecyclerAdapter<ShopGoodsBean> {
    Context mContext;
    RxStringCallback mCallback;
    List<ShopGoodsBean> mShopGoodsBeans;

    /**
     * The list reference itself is kept, so a removal in the delete dialog also changes the
     * caller's list.
     */
    public CommunitySetGoodsAdapter(Context context,List<ShopGoodsBean> date,  RxStringCallback callback) {
        super(context, date, R.layout.item_edit_good_new);
        this.mContext = context;
        this.mCallback = callback;
        this.mShopGoodsBeans = date;


    }
    String mId;
    public void setId(String id){
        mId=id;
    }
    @Override
    public void convert(BaseRecyclerHolder holder, ShopGoodsBean item, int position, boolean isScrolling) {
        TextView tvDel = (TextView) holder.getView(R.id.tv_del);
        TextView tvUp = (TextView) holder.getView(R.id.tv_up);
        TextView tvDown = (TextView) holder.getView(R.id.tv_down);
        TextView tvTop = (TextView) holder.getView(R.id.tv_top);
        TextView tvBg = (TextView) holder.getView(R.id.tv_bg);
        TextView tvCommission = (TextView) holder.getView(R.id.tv_commission);
        TextView tvIndex = (TextView) holder.getView(R.id.tv_index);
        ImageView ivGoods = (ImageView) holder.getView(R.id.iv_goods);
        // Hidden before the null check, so placeholder rows and real rows both lack these
        // controls.
        tvBg.setVisibility(View.GONE);
        tvUp.setVisibility(View.GONE);
        tvDown.setVisibility(View.GONE);
        tvTop.setVisibility(View.GONE);
        if (item == null) {
            BroccoliManager.initRecyclerView(holder.itemView, holder.getView(R.id.tv_name), holder.getView(R.id.tv_price),
                    holder.getView(R.id.tv_del), holder.getView(R.id.img), holder.getView(R.id.tv_stock));
            ivGoods.setVisibility(View.GONE);
            tvIndex.setVisibility(View.GONE);
            tvCommission.setVisibility(View.GONE);
            return;
        }
        // Clears any placeholder from an earlier null binding and shows the views that the null
        // branch hid; exceptions are swallowed.
        try {
            BroccoliManager.byItemViewClear(holder.itemView);
            ivGoods.setVisibility(View.VISIBLE);
            tvIndex.setVisibility(View.VISIBLE);
            tvCommission.setVisibility(View.VISIBLE);

        } catch (Exception e) {

        }
        tvDel.setSelected(true);
        holder.setImageByUrl(R.id.img, item.getThumb(), R.drawable.df_good);
        // The index is one-based: position 0 shows "1".
        holder.setText(R.id.tv_index, (position + 1) + "");
        holder.setText(R.id.tv_name, item.getTitle());
        holder.setText(R.id.tv_stock, "剩余:" + item.getStock());
        holder.setText(R.id.tv_price, "¥ " + item.getMarketprice());
        // The goods image view is shown only when role_id is 0.
        ivGoods.setVisibility(item.getRole_id().intValue() == 0 ? View.VISIBLE : View.GONE);
        // Commission text is cleared so a recycled row does not show old text.
        tvCommission.setText("");
        // The position is stored at bind time; after a removal, notifyDataSetChanged rebinds and
        // refreshes these tags, so indexes stay correct.
        tvDel.setTag(position);
        tvDel.setOnClickListener(mOnClickListener);

    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final int pos = (int) view.getTag();
            // The bean is fetched before the dialog opens, so the confirmed removal targets that
            // object rather than whatever sits at the position later.
            final ShopGoodsBean item =getList().get(pos);
            if (view.getId() == R.id.tv_del) {
                UIHelper.ShowDialog(mContext, "确定移除该产品吗?", "删除", new ClickCallBack() {
                    @Override
                    public void doCallback(String callback) {
                        mShopGoodsBeans.remove(item);
                        notifyDataSetChanged();
                    }
                });
            }
        }
    };
}
