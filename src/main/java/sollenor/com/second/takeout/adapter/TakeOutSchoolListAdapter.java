/*
 * Lists schools by name. Each row's select button carries its TakeOutSchoolListBean as a tag and
 * shares one click listener, so the listener reads the chosen school from the clicked view.
 */
package sollenor.com.second.takeout.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.second.takeout.bean.TakeOutSchoolListBean;

import java.util.List;

public class TakeOutSchoolListAdapter extends BaseRecyclerAdapter<TakeOutSchoolListBean> {

   Context mContext;
   View.OnClickListener mListener;
   public TakeOutSchoolListAdapter(Context context, List<TakeOutSchoolListBean> datas,  View.OnClickListener listener) {
      super(context, datas, R.layout.new_takeout_school_select_item);
      this.mContext = context;
      this.mListener = listener;
   }

   @Override
   public void convert(BaseRecyclerHolder holder, TakeOutSchoolListBean item, int position, boolean isScrolling) {

      TextView tv_school = (TextView)holder.getView(R.id.tv_school);
      TextView tv_selected_school = (TextView) holder.getView(R.id.tv_selected_school);
      tv_school.setText(item.getName());
      // The tag is reset on every bind, so a recycled row never reports the school it showed
      // before.
      tv_selected_school.setTag(item);

      tv_selected_school.setOnClickListener(this.mListener);

   }
}
