/*
 * Binds address beans into rows that show name with phone, the joined address, and a check icon
 * for the default address. The adapter handles no taps itself. It tags the main row and its
 * default, delete and edit areas with the row's bean and routes all four clicks to the single
 * listener passed in by the caller, which can read the bean from the clicked view's tag.
 */
package sollenor.com.second.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.tamic.novate.callback.RxStringCallback;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.second.user.bean.AddressBean;
import sollenor.com.widget.MindLinearLayout;

import java.util.List;

public class UserAddressAdapter extends BaseRecyclerAdapter<AddressBean> {
    private Context mContext;
    private String mId;
    private com.tamic.novate.callback.RxStringCallback mCallback;
    private List<AddressBean> mAddressBeans;
    private int mTag;
    private View.OnClickListener mListener;

    public UserAddressAdapter(Context context, List<AddressBean> shopGoodsBeans, RxStringCallback callback, View.OnClickListener listener) {
        super(context, shopGoodsBeans, R.layout.item_address);
        mContext = context;
        mCallback = callback;
        mAddressBeans = shopGoodsBeans;
        mListener = listener;
    }

    public void setId(String id) {
        mId = id;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, AddressBean item, final int position, boolean isScrolling) {
        holder.setText(R.id.tv_name_phone, item.getRealname() + "   " + item.getMobile());
        holder.setText(R.id.tv_address, item.getProvince() + item.getCity() + item.getDistrict() + item.getAddress_info());
        // An is_default of 1 shows the checked icon; any other value shows the unchecked one.
        holder.setImageResource(R.id.img, item.is_default == 1 ? R.drawable.check_yes : R.drawable.check_no);
        LinearLayout llDf = holder.getView(R.id.ll_df);
        LinearLayout llDel = holder.getView(R.id.ll_del);
        LinearLayout llEdit = holder.getView(R.id.ll_edit);
        MindLinearLayout llMain = holder.getView(R.id.ll_main);
        // Tags are set again on every bind so that a recycled row's views refer to the bean now
        // shown, not one bound earlier.
        llDf.setTag(item);
        llDel.setTag(item);
        llEdit.setTag(item);
        llMain.setTag(item);
        llDf.setOnClickListener(mListener);
        llDel.setOnClickListener(mListener);
        llEdit.setOnClickListener(mListener);
        llMain.setOnClickListener(mListener);

    }


}
