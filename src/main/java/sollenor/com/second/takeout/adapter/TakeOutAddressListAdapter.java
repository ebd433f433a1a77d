/*
 * Shows one delivery address per row. The name and phone are joined by three spaces. The address
 * line is built from the school, zone-point and dorm names. A check icon is chosen by the default
 * flag. Four child views share one click listener, and each carries the row's address bean as its
 * tag, so the listener can tell which address was acted on from the clicked view.
 */
package sollenor.com.second.takeout.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.tamic.novate.callback.RxStringCallback;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.second.takeout.bean.TakeOutAddressBean;
import sollenor.com.widget.MindLinearLayout;

import java.util.List;

public class TakeOutAddressListAdapter extends BaseRecyclerAdapter<TakeOutAddressBean> {
   private RxStringCallback mCallback;
   private View.OnClickListener mListener;
   private List<TakeOutAddressBean> mAddressBeans;
   private Context mContext;

   public void setId(String id) {
      this.mId = id;
   }

   private String mId;

   public TakeOutAddressListAdapter(Context context, List<TakeOutAddressBean> datas, RxStringCallback callback, View.OnClickListener listener) {
      super(context, datas, R.layout.new_takeout_address_item);
      this.mContext = context;
      this.mCallback = callback;
      this.mAddressBeans = datas;
      this.mListener = listener;
   }



   private int mTag;
   @Override
   public void convert(BaseRecyclerHolder holder, TakeOutAddressBean item, int position, boolean isScrolling) {
      holder.setText(R.id.tv_name_phone, item.getUsername() + "   " + item.getPhone());
      // The three names are concatenated with no separator, and each of getSchool_info,
      // getZpoint_info and getDorm_info must return a non-null object, or getName throws while the
      // row binds.
      holder.setText(R.id.tv_address, item.getSchool_info().getName() + item.getZpoint_info().getName() + item.getDorm_info().getName());
      holder.setImageResource(R.id.img, (item.getIs_default() ? R.drawable.check_yes : R.drawable.check_no));
      LinearLayout ll_df = (LinearLayout) holder.getView(R.id.ll_df);
      LinearLayout ll_del = (LinearLayout) holder.getView(R.id.ll_del);
      LinearLayout ll_edit = (LinearLayout) holder.getView(R.id.ll_edit);
      MindLinearLayout ll_main = (MindLinearLayout) holder.getView(R.id.ll_main);
      // The tags are reset on every bind, because a recycled row would otherwise hand the listener
      // the address it showed before.
      ll_df.setTag(item);
      ll_del.setTag(item);
      ll_edit.setTag(item);
      ll_main.setTag(item);
      ll_df.setOnClickListener(this.mListener);
      ll_del.setOnClickListener(this.mListener);
      ll_edit.setOnClickListener(this.mListener);
      ll_main.setOnClickListener(this.mListener);

   }


}
