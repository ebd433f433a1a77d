/*
 * Lists goods rows, each with an add button whose action depends on the tag given at construction.
 * convert resets the shared row layout to this screen's views, then either shows a skeleton
 * placeholder for a null item or fills in thumbnail, title, stock, price and commission. With tag
 * 1, a tap sends an add-live-goods request for the id set by setId and delivers the result to the
 * supplied callback; with tag 2, it posts an "addgoods" event carrying the item on the default
 * EventBus.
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
import sollenor.com.base.Api;
import sollenor.com.domain.MessageEven;
import sollenor.com.second.shop.bean.ShopGoodsBean;
import sollenor.com.second.utils.BroccoliManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserAddLiveGoodsAdapter extends BaseRecyclerAdapter<ShopGoodsBean> {
    private Context mContext;
    private String mId;
    private RxStringCallback mCallback;
    private List<ShopGoodsBean> mShopGoodsBeans;


    /**
     * Selects the add action: 1 calls the server and 2 posts an event; with any other value, every
     * tap on the add button throws IllegalStateException.
     */
    private int mTag;

    public UserAddLiveGoodsAdapter(Context context, List<ShopGoodsBean> shopGoodsBeans, RxStringCallback callback, int tag) {
        super(context, shopGoodsBeans, R.layout.item_edit_good_new);
        mContext = context;
        mCallback = callback;
        mShopGoodsBeans = shopGoodsBeans;
        mTag = tag;
    }

    /**
     * Under tag 1 this should be called before any tap, because the id is concatenated into the
     * request and a null id would be sent as the text "null".
     */
    public void setId(String id) {
        mId = id;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, final ShopGoodsBean item, final int position, boolean isScrolling) {
        TextView tvDel = holder.getView(R.id.tv_del);
        TextView tvUp = holder.getView(R.id.tv_up);
        TextView tvDown = holder.getView(R.id.tv_down);
        TextView tvTop = holder.getView(R.id.tv_top);
        TextView tvBg = holder.getView(R.id.tv_bg);
        TextView tvCommission = holder.getView(R.id.tv_commission);
        TextView tvIndex = holder.getView(R.id.tv_index);
        ImageView ivGoods = holder.getView(R.id.iv_goods);
        TextView tvCommission2 = holder.getView(R.id.tv_commission2);
        TextView tvPrice = holder.getView(R.id.tv_price);
        TextView tvPrice2 = holder.getView(R.id.tv_price2);
        // Every bind hides the controls this screen does not use and shows the second price and
        // commission views, which also undoes any state a recycled view carries.
        tvCommission.setVisibility(View.GONE);
        tvPrice.setVisibility(View.GONE);
        tvDel.setVisibility(View.GONE);
        tvBg.setVisibility(View.GONE);
        tvIndex.setVisibility(View.GONE);
        tvBg.setVisibility(View.GONE);
        tvUp.setVisibility(View.GONE);
        tvDown.setVisibility(View.GONE);
        tvPrice2.setVisibility(View.VISIBLE);
        tvCommission2.setVisibility(View.VISIBLE);
        tvIndex.setVisibility(View.GONE);
        // A null item is shown as a loading placeholder
        if (item == null) {
            // The listed views get the placeholder treatment and the goods image is hidden;
            // returning here skips the item getters, which cannot run on null.
            BroccoliManager.initRecyclerView(holder.itemView, holder.getView(R.id.tv_name),
                    holder.getView(R.id.tv_price2), holder.getView(R.id.tv_top), holder.getView(R.id.img), holder.getView(R.id.tv_stock), holder.getView(R.id.tv_commission2));
            ivGoods.setVisibility(View.GONE);
            return;
        } else {
            // Clears a placeholder left on a recycled view that last showed a null item; any
            // exception from this is ignored and binding continues.
            try {
                BroccoliManager.byItemViewClear(holder.itemView);
                ivGoods.setVisibility(View.VISIBLE);
            } catch (Exception e) {

            }
        }


        tvTop.setSelected(true);
        // getIs_add returns a boxed value, so it is null-checked before the comparison; null or
        // any value other than 1 shows the plain add label.
        if (item.getIs_add() != null && item.getIs_add() == 1) {
            tvTop.setText("已添加");
        } else {
            tvTop.setText("添加");
        }
        holder.setImageByUrl(R.id.img, item.getThumb(), R.drawable.df_good);
        holder.setText(R.id.tv_name, item.getTitle());
        holder.setText(R.id.tv_stock, "剩余:" + item.getStock());
        holder.setText(R.id.tv_price2, "¥ " + item.getMarketprice());
        tvCommission2.setText("/赚" + item.getCommission());
        holder.setViewClickLisenter(R.id.tv_top, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (mTag) {
                    case 1:
                        new Api(mContext).addLiveGoods(mId + "", item.getId() + "", mCallback);
                        break;
                    case 2:
                        EventBus.getDefault().post(new MessageEven("addgoods", item));
                        break;
                    default:
                        throw new IllegalStateException("Unexpected value: " + mTag);
                }
            }
        });
    }


}
