/*
 * Lists take-out orders and drives the one action button on each row, whose text, visibility and
 * click depend on mShopId and the order status. A null mShopId means the plain user view, where
 * the button just opens the order detail. The value -1 means the courier view, offering grab and
 * confirm-delivery. Any other id means the merchant view, offering accept and deliver.
 * Confirmations go through a dialog before calling Api with the caller's RxStringCallback. Each
 * row also rebuilds its goods strip from the order's carts.
 */
package sollenor.com.second.takeout.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tamic.novate.callback.RxStringCallback;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.second.icallback.ClickCallBack;
import sollenor.com.second.takeout.activity.TakeOutOrderDetailActivity;
import sollenor.com.second.takeout.activity.TakeOutStoreOrderDetailActivity;
import sollenor.com.second.takeout.bean.TakeOutOrderBean;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.StringUtils;
import sollenor.com.utils.UIHelper;

import java.util.List;

public class TakeOutStoreOrderAdapter extends BaseRecyclerAdapter<TakeOutOrderBean> {
    /**
     * Selects the view mode; null when built with the two-argument constructor.
     */
    private Integer mShopId;
    /**
     * Receives the result of every Api action started from a row; the caller is responsible for
     * refreshing the list.
     */
    private RxStringCallback mCallback;

    public TakeOutStoreOrderAdapter(Context context, List<TakeOutOrderBean> items) {
        // Leaves mShopId null, so rows only offer "查看订单" and open the order detail.
        super(context, items, R.layout.new_takeout_order_item1);
    }

    public TakeOutStoreOrderAdapter(Context context, List<TakeOutOrderBean> items, Integer shopId, RxStringCallback callback) {
        super(context, items, R.layout.new_takeout_order_item1);
        mShopId = shopId;
        mCallback = callback;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, final TakeOutOrderBean item, int position, boolean isScrolling) {
        ImageView iv_avatar = (ImageView) holder.getView(R.id.imageView12);
        TextView textView22 = holder.getView(R.id.textView22);
        TextView textView24 = holder.getView(R.id.textView24);
        TextView tv_address=holder.getView(R.id.tv_address);

        TextView textView23 = holder.getView(R.id.textView23);
        TextView textView25 = holder.getView(R.id.textView25);
        TextView textView26 = holder.getView(R.id.textView26);
        LinearLayout fl_carts = holder.getView(R.id.fl);
        // The nested shop supplies the name and avatar when present; otherwise the order's own
        // fields are used.
        if(item.getShop()!=null) {
            textView22.setText(item.getShop().getName());
            GlideUtils.into(mContext, item.getShop().getAvatar(), iv_avatar, R.drawable.ic_default_white);
        }else{
            textView22.setText(item.getName());
            GlideUtils.into(mContext, item.getAvatar(), iv_avatar, R.drawable.ic_default_white);
        }

        textView24.setText(item.getStatus_text());
        textView25.setText("共"+item.getTotal_num()+"件");
        textView23.setText("¥"+item.getPay_price());
        // Empty or missing addresses become "" so recycled rows do not keep an old address.
        tv_address.setText(!StringUtils.isEmpty(item.getUser_address())?item.getUser_address():"");
        // Text and visibility are reset on every bind before the mode-specific overrides below.
        textView26.setText("查看订单");
        textView26.setVisibility(View.VISIBLE);
        if (mShopId != null) {
            if (mShopId == -1) {//跑腿端接口,抢单 确认送达
                // In courier mode the button stays INVISIBLE, keeping its space, unless the status
                // is 30 or 40.
                textView26.setVisibility(View.INVISIBLE);
                if (item.getStatus() == 30) {//待抢单
                    // Grabbing is offered only when both the shop and the courier are flagged as
                    // outside escort; if either flag is false, the button stays hidden.
                    if(item.getShop_is_outside_escort()&&item.getCourier().getIs_outside_escort())
                    {
                        textView26.setVisibility(View.VISIBLE);
                    }else{
                        textView26.setVisibility(View.INVISIBLE);
                    }

                    textView26.setText("抢单");
                } else if (item.getStatus() == 40) {//配送中
                    textView26.setText("确认送达");
                    textView26.setVisibility(View.VISIBLE);
                }

            }else {//商家端接口
                // For merchant statuses other than 10 and 20 the text stays "查看订单", which matches
                // the click fallback that opens the store detail.
                if (item.getStatus() == 20) {//待投递
                    textView26.setText("投递");
                } else if (item.getStatus() == 10) {//待接单
                    textView26.setText("接单");
                }
            }
        }



        // The click branches mirror the labels set above, so the two places must change together.
        textView26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked before the -1 comparison, because unboxing a null Integer would throw.
                if (mShopId == null) {
                    mContext.startActivity(new Intent(mContext, TakeOutOrderDetailActivity.class).putExtra("orderID", item.getOrder_id()));
                } else if (mShopId == -1) {
                    if (item.getStatus() == 30) {//待抢单--跑腿
                        // Grabbing calls Api directly with no confirmation dialog, unlike the
                        // other actions.
                        new Api(mContext).takeOutGrabOrder(item.getOrder_id(), mCallback);
                    } else if (item.getStatus() == 40) {//配送中
                        UIHelper.ShowDialog(mContext, "确认送达该商品？", "", new ClickCallBack() {
                            @Override
                            public void doCallback(String params) {
                                new Api(mContext).takeOutFinishOrder(item.getOrder_id(), mCallback);
                            }
                        });
                    }
                } else {
                    //商家端接口
                    if (item.getStatus() == 20) {

                        UIHelper.ShowDialog(mContext, "确认投递当前该商品？", "", new ClickCallBack() {
                            @Override
                            public void doCallback(String params) {
                                new Api(mContext).takeOutDeliver(item.getOrder_id(), mCallback);
                            }
                        });

                    } else if (item.getStatus() == 10) {//待接单
                        UIHelper.ShowDialog(mContext, "确认接单？", "", new ClickCallBack() {
                            @Override
                            public void doCallback(String params) {
                                new Api(mContext).takeoutReceiveOrder(item.getOrder_id(), mCallback);
                            }
                        });
                    } else {
                        // The shop id is passed as "type2" together with the order id.
                        mContext.startActivity(new Intent(mContext, TakeOutStoreOrderDetailActivity.class).putExtra("type2", item.getShop_id()).putExtra("orderID", item.getOrder_id()));
                    }

                }


            }
        });

        // Holders are reused, so old goods views are removed before new ones are added.
        fl_carts.removeAllViews();
        // A null carts list or a null nested cart field throws here and is absorbed, leaving the
        // strip empty or partly filled.
        try {
            // One cart gets the wider view with a title; two or more get thumbnails only, one per
            // cart.
            if (item.getCarts().size() == 1) {
                View view = flexChildView2(item.getCarts().get(0));
                fl_carts.addView(view);
            } else {
                for (int i = 0; i < item.getCarts().size(); i++) {
                    View view = flexChildView(item.getCarts().get(i));
                    fl_carts.addView(view);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Inflates a thumbnail-only goods view; a null cart loads an empty URL so the placeholder
     * drawable shows.
     */
    private View flexChildView(TakeOutOrderBean.Cart cart) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_takeout_order_item_good, null);

        ImageView iv_takeout = (ImageView) view.findViewById(R.id.iv_takeout);
        if (cart == null) {
            GlideUtils.into(mContext, "", iv_takeout, R.drawable.ic_morentupianweit);
        } else {
            GlideUtils.into(mContext, cart.getCart_info().getProductInfo().getThumb(), iv_takeout, R.drawable.df_good);
        }
        return view;
    }

    /**
     * Same as flexChildView but also fills the goods title, which is left as in the layout when
     * cart is null.
     */
    private View flexChildView2(TakeOutOrderBean.Cart cart) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.new_takeout_order_item_good2, null);

        ImageView iv_takeout = view.findViewById(R.id.iv_takeout);
        TextView tv_goods_name=view.findViewById(R.id.tv_goods_name);
        if (cart != null) {
            tv_goods_name.setText(cart.getCart_info().getProductInfo().getTitle());
        }
        if (cart == null) {
            GlideUtils.into(mContext, "", iv_takeout, R.drawable.ic_morentupianweit);
        } else {
            GlideUtils.into(mContext, cart.getCart_info().getProductInfo().getThumb(), iv_takeout, R.drawable.df_good);
        }
        return view;
    }
}
