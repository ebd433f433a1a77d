/*
 * Bottom sheet listing the orders for the id passed at construction. setContentView, called from
 * the constructor, finds the views, sends the first Api.getLiveorder request and builds the
 * adapter. callback then rebuilds mOrderInfo2 from the orders array in each response and refreshes
 * the list. The load-more listener sends the same request again, so every response replaces the
 * whole list instead of adding a page.
 */
package sollenor.com.second.live.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tamic.novate.callback.RxStringCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.Constan;
import sollenor.com.domain.GoodsInfo;
import sollenor.com.domain.OrderInfo2;
import sollenor.com.domain.RestFul;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderListDialog extends BottomSheetDialog {

    private SwipeRecyclerView sw_rcy;
    private BaseRecyclerAdapter<OrderInfo2> OrderLiveAdapter;
    private List<OrderInfo2> mOrderInfo2 = new ArrayList<>();
    private Boolean select = false;
    private TextView tv_zcb, tv_zcb_right;
    private String mID;


    public OrderListDialog(Context context, String ID) {
        super(context);
        // Must be set before setContentView, which sends the first request using it.
        this.mID = ID;
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_live_order, null));
        // Looked up after setContentView, which places the content inside the sheet container that
        // carries this id.
        getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(R.drawable.bottom_dialog);
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        sw_rcy = contentView.findViewById(R.id.sw_rcy);
        ImageView imageView = contentView.findViewById(R.id.img_close);
        // callback calls OrderLiveAdapter, which is only assigned further down in this method, so
        // the response must arrive after this method has finished.
        new Api(getContext()).getLiveorder(mID, callback);

        UIHelper.preventRepeatedClick(imageView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sw_rcy.setLayoutManager(new LinearLayoutManager(getContext()));
        OrderLiveAdapter = new BaseRecyclerAdapter<OrderInfo2>(getContext(), mOrderInfo2, R.layout.itemlive__order) {
            @Override
            public void convert(BaseRecyclerHolder holder, OrderInfo2 item, int position, boolean isScrolling) {
                // Every order needs a non-null cart info and product info, because each row reads
                // its fields through both.
                GoodsInfo.ProductInfoBean productInfo = item.getCartInfo().getProductInfo();
                holder.setImageByUrl(R.id.img, productInfo.image, R.drawable.df_good);
                holder.setText(R.id.tv_good_name, productInfo.store_name);
                holder.setText(R.id.tv_username, item.getNickname());
                holder.setText(R.id.tv_time, item.getPay_time());
                holder.setText(R.id.tv_count, "购买了" + productInfo.cart_num + "件");
                // For example, a price of 19.9 is shown as ¥19.9, and the count line wraps
                // cart_num in fixed text.
                holder.setText(R.id.tv_price, "¥" + productInfo.price);
            }
        };
        // Adds the library's default footer view, which shows the load-more state.
        sw_rcy.useDefaultLoadMore();
        sw_rcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Repeats the first request with the same id and sends no page or offset.
                new Api(getContext()).getLiveorder(mID, callback);
            }
        });
        // Arguments are (dataEmpty = false, hasMore = false): the request returns every order at
        // once, so reaching the end of the list does not trigger onLoadMore.
        sw_rcy.loadMoreFinish(false, false);
        sw_rcy.addItemDecoration(UIHelper.getDiver(getContext()));
        sw_rcy.setAdapter(OrderLiveAdapter);

        UIHelper.preventRepeatedClick(imageView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The sheet closes on a back press and on a tap outside it.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Shared by the first load and by every load-more request.
     */
    private RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            RestFul resultInfo = JsonUtil.toObject(response, RestFul.class);
            // The list is cleared on every response, but only status 200 refills it. The adapter
            // is notified either way.
            mOrderInfo2.clear();
            if (resultInfo.getStatus() == Constan.PHPRequest.SUCCESS) {
                // The orders entry must be a fastjson JSONArray; if it is missing, jsonArray is
                // null and the conversion throws.
                Map<String, Object> Data = JsonUtil.toMap(resultInfo.getData());
                JSONArray jsonArray = (JSONArray) Data.get("orders");
                List<OrderInfo2> orderInfo2s = jsonArray.toJavaList(OrderInfo2.class);
                mOrderInfo2.addAll(orderInfo2s);
            }
            OrderLiveAdapter.notifyDataSetChanged();
        }

        // Cancellations and errors leave the current list unchanged.
        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {

        }
    };
}
