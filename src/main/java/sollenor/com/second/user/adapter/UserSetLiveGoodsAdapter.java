/*
 * Shows the goods in a live list in order, with controls to expose, pin, remove, and move each
 * item up or down. convert fills a row from its bean, or shows a skeleton placeholder for a null
 * item, and tags each control with the row position. One shared listener reads that position back,
 * fetches the bean from getList and asks for confirmation in a dialog. Only after confirmation
 * does it issue the matching Api request for the live id set by setId, with the result going to
 * the constructor's callback.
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
import sollenor.com.second.icallback.ClickCallBack;
import sollenor.com.second.shop.bean.ShopGoodsBean;
import sollenor.com.second.utils.BroccoliManager;
import sollenor.com.utils.UIHelper;

import java.util.List;

public class UserSetLiveGoodsAdapter extends BaseRecyclerAdapter<ShopGoodsBean> {
    Context mContext;
    String mId;
    com.tamic.novate.callback.RxStringCallback mCallback;
    /**
     * The list given at construction; convert uses its size to hide the move-down control on the
     * last row.
     */
    List<ShopGoodsBean> mShopGoodsBeans;

    public UserSetLiveGoodsAdapter(Context context, List<ShopGoodsBean> shopGoodsBeans, RxStringCallback callback) {
        super(context, shopGoodsBeans, R.layout.item_edit_good_new);
        mContext = context;
        mCallback = callback;
        mShopGoodsBeans = shopGoodsBeans;
    }

    public void setId(String id) {
        mId = id;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, ShopGoodsBean item, final int position, boolean isScrolling) {
        TextView tvDel = holder.getView(R.id.tv_del);
        TextView tvUp = holder.getView(R.id.tv_up);
        TextView tvDown = holder.getView(R.id.tv_down);
        TextView tvTop = holder.getView(R.id.tv_top);
        TextView tvBg = holder.getView(R.id.tv_bg);
        TextView tvCommission = holder.getView(R.id.tv_commission);
        TextView tvIndex = holder.getView(R.id.tv_index);
        ImageView ivGoods = holder.getView(R.id.iv_goods);
        // A null item is shown as a loading placeholder
        if (item == null) {
            // Placeholder rows hide the image, index, commission and the expose, move and pin
            // controls, and return before any bean getter runs.
            BroccoliManager.initRecyclerView(holder.itemView, holder.getView(R.id.tv_name),
                    holder.getView(R.id.tv_price), holder.getView(R.id.tv_del), holder.getView(R.id.img), holder.getView(R.id.tv_stock));
            ivGoods.setVisibility(View.GONE);
            tvIndex.setVisibility(View.GONE);
            tvCommission.setVisibility(View.GONE);
            tvBg.setVisibility(View.GONE);
            tvUp.setVisibility(View.GONE);
            tvDown.setVisibility(View.GONE);
            tvTop.setVisibility(View.GONE);
            return;
        } else {
            try {
                BroccoliManager.byItemViewClear(holder.itemView);
                ivGoods.setVisibility(View.VISIBLE);
                // Controls hidden for a placeholder are shown again on a recycled view; the up and
                // down controls are then reset by position below.
                tvIndex.setVisibility(View.VISIBLE);
                tvCommission.setVisibility(View.VISIBLE);
                tvBg.setVisibility(View.VISIBLE);
                tvUp.setVisibility(View.VISIBLE);
                tvDown.setVisibility(View.VISIBLE);
                tvTop.setVisibility(View.VISIBLE);
            } catch (Exception e) {

            }
        }


        // A status of 1 selects the expose button and switches it to its undo label; a sort of 1
        // does the same for the pin button.
        tvBg.setSelected(item.getStatus() == 1);
        tvBg.setText(item.getStatus() == 1 ? "已曝光" : "曝光");
        tvTop.setSelected(item.getSort() == 1);
        tvTop.setText(item.getSort() == 1 ? "已置顶" : "置顶");
        tvDel.setSelected(true);
        // The first row hides move up and the last row hides move down, and a single row hides
        // both. Example: in a list of 3, position 2 gives 2 + 1 == 3, so move down is hidden.
        tvUp.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        tvDown.setVisibility(position + 1 == mShopGoodsBeans.size() ? View.GONE : View.VISIBLE);
        holder.setImageByUrl(R.id.img, item.getThumb(), R.drawable.df_good);
        // The displayed index is 1-based, so position 0 shows 1.
        holder.setText(R.id.tv_index,(position + 1)+"");
        holder.setText(R.id.tv_name, item.getTitle());
        holder.setText(R.id.tv_stock, "剩余:" + item.getStock());
        holder.setText(R.id.tv_price, "¥ " + item.getMarketprice());
        // The goods image is shown only when the role id is 0.
        ivGoods.setVisibility(item.getRole_id() == 0 ? View.VISIBLE : View.GONE);
        tvCommission.setText("/赚" + item.getCommission());
        // Each tag holds the position because all rows and controls share one listener; it must be
        // set on every bind because recycled views move between positions.
        tvTop.setTag(position);
        tvTop.setOnClickListener(mOnClickListener);
        tvBg.setTag(position);
        tvBg.setOnClickListener(mOnClickListener);
        tvDel.setTag(position);
        tvDel.setOnClickListener(mOnClickListener);
        tvUp.setTag(position);
        tvUp.setOnClickListener(mOnClickListener);
        tvDown.setTag(position);
        tvDown.setOnClickListener(mOnClickListener);


    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag was stored as an autoboxed int, so this cast unboxes it; the bean is fetched
            // from getList at tap time rather than captured at bind.
            final int position = (int) view.getTag();
            final ShopGoodsBean item = getList().get(position);
            switch (view.getId()) {
                case R.id.tv_top:
                    // The current sort value picks the confirm or cancel prompt and is also passed
                    // with the request.
                    UIHelper.ShowDialog(mContext, item.getSort() == 1 ? "确定取消置顶该产品吗?" : "确定置顶该产品吗?", "置顶", new ClickCallBack() {
                        @Override
                        public void doCallback(String message) {
                            new Api(mContext).changTop(mId + "", item.getId() + "", item.getSort(), mCallback);
                        }
                    });
                    break;
                case R.id.tv_del:
                    UIHelper.ShowDialog(mContext, "确定移除该产品吗?", "删除", new ClickCallBack() {
                        @Override
                        public void doCallback(String message) {
                            new Api(mContext).delLiveGoods(mId, item.getId() + "", mCallback);
                        }
                    });
                    break;
                case R.id.tv_bg:
                    // As with pinning, the current status picks the prompt and is sent with the
                    // request.
                    UIHelper.ShowDialog(mContext, item.getStatus() == 1 ? "确定取消曝光该产品吗?" : "确定曝光该产品吗?", "曝光", new ClickCallBack() {
                        @Override
                        public void doCallback(String message) {
                            new Api(mContext).exposure(mId + "", item.getId() + "", item.getStatus(), mCallback);
                        }
                    });
                    break;
                case R.id.tv_up:
                    UIHelper.ShowDialog(mContext, "确定上移该产品吗?", "上移", new ClickCallBack() {
                        @Override
                        public void doCallback(String message) {
                            new Api(mContext).upGoods(mId, item.getId() + "", mCallback);
                        }
                    });
                    break;
                case R.id.tv_down:
                    UIHelper.ShowDialog(mContext, "确定下移该产品吗?", "下移", new ClickCallBack() {
                        @Override
                        public void doCallback(String message) {
                            new Api(mContext).downGoods(mId, item.getId() + "", mCallback);
                        }
                    });
                    break;
            }
        }
    };
}
