/*
 * Bottom-sheet cart that lists cart lines in a swipe-enabled RecyclerView and shows the item count
 * badge, delivery and packing fees, and total price from a TakeOutCartBean. Views are bound in the
 * constructor through setContentView, so the fields exist before onCreate, which then builds the
 * adapter, the badge and the texts. setTakeOutCartBean has to be called before the dialog is first
 * shown, because onCreate reads the bean without a null check.
 */
package sollenor.com.second.takeout.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.xuexiang.xui.widget.textview.badge.Badge;
import com.xuexiang.xui.widget.textview.badge.BadgeView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.second.takeout.adapter.TakeOutShopCartAdapter;
import sollenor.com.second.takeout.bean.TakeOutCartBean;

import java.util.ArrayList;
import java.util.List;

public class TakeOutCartDialog extends BottomSheetDialog {

    protected Unbinder mUnbinder;

    /**
     * This list is passed to the adapter in onCreate, so a list given to refreshList before the
     * first show is the one the adapter displays.
     */
    private List<TakeOutCartBean.CartInfo> mCartGoodsBeans = new ArrayList<>();
    private TakeOutShopCartAdapter mTakeOutShopCartAdapter;
    private TakeOutCartBean mTakeOutCartBean;

    private Badge mBadge;
    private View.OnClickListener mListener;

    @BindView(R.id.iv_cart)
    protected ImageView iv_cart;
    @BindView(R.id.sw_rcy)
    protected SwipeRecyclerView sw_rcy;
    @BindView(R.id.tv_clear)
    protected TextView tv_clear;
    @BindView(R.id.tv_price)
    protected TextView tv_price;
    @BindView(R.id.tv_send)
    protected TextView tv_send;
    @BindView(R.id.btn_go)
    protected TextView btn_go;

    public TakeOutCartDialog(Context context, View.OnClickListener listener) {
        super(context);
        this.mListener = listener;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.new_takeout_cart_dialog, null);
        setContentView(view);
    }

    public void refreshList(List<TakeOutCartBean.CartInfo> mCartGoodsBeans) {
        this.mCartGoodsBeans = mCartGoodsBeans;
        if (mTakeOutShopCartAdapter != null) {
            mTakeOutShopCartAdapter.notifyDataSetChanged();
        }
    }

    public void setTakeOutCartBean(TakeOutCartBean bean) {
        mTakeOutCartBean = bean;
        // Before onCreate, mBadge is still null, so this throws and the exception is dropped;
        // onCreate then applies the same values from the stored bean.
        try {
            mBadge.setBadgeNumber(mTakeOutCartBean.getTotal_num());
            iv_cart.setImageResource(R.drawable.ic_gouwucwxz_h);
            tv_send.setText("配送费：¥" + mTakeOutCartBean.getPostagePrice() + " 打包费：¥" + mTakeOutCartBean.getPackagePrice());
            tv_price.setText("¥" + mTakeOutCartBean.getTotalPrice());
        } catch (Exception e) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // design_bottom_sheet is the Material library's sheet container, so the background is
        // applied to the sheet itself rather than to the inflated layout.
        View bottomSheet = getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(R.drawable.bottom_dialog);
        mTakeOutShopCartAdapter = new TakeOutShopCartAdapter(getContext(), mCartGoodsBeans, mListener);
        // Clear and checkout share the caller's listener, which is also handed to the adapter.
        tv_clear.setOnClickListener(mListener);
        btn_go.setOnClickListener(mListener);

        mTakeOutCartBean.getCartInfo();
        mBadge = new BadgeView(getContext()).bindTarget(iv_cart).setGravityOffset(0, 0, true);
        mBadge.setBadgeNumber(mTakeOutCartBean.getTotal_num());

        iv_cart.setImageResource(R.drawable.ic_gouwucwxz_h);
        tv_send.setText("配送费：¥" + mTakeOutCartBean.getPostagePrice() + " 打包费：¥" + mTakeOutCartBean.getPackagePrice());
        tv_price.setText("¥" + mTakeOutCartBean.getTotalPrice());
        initRcy();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Binding on every setContentView call fills the @BindView fields from the given view; the
        // constructor's call is what makes them usable in onCreate.
        mUnbinder = ButterKnife.bind(this, view);
    }

    private void initRcy() {

        sw_rcy.setLayoutManager(new LinearLayoutManager(getContext()));
        sw_rcy.setAdapter(mTakeOutShopCartAdapter);
    }
}
