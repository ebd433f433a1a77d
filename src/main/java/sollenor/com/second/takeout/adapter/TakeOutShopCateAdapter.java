/*
 * Binds the category list, where each row is either a loading skeleton or a named, clickable
 * category. An item whose name is still null shows the Broccoli placeholder and stops there. Once
 * the name arrives, the placeholder is cleared and the text is shown. The background reflects the
 * selected flag, and the row's position is handed to the caller's listener through the view tag.
 */
package sollenor.com.second.takeout.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xuexiang.xui.utils.ResUtils;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.second.takeout.bean.TakeOutCateBean;
import sollenor.com.second.utils.BroccoliManager;

import java.util.List;

public class TakeOutShopCateAdapter extends BaseRecyclerAdapter<TakeOutCateBean> {
    View.OnClickListener mlistener;

    public TakeOutShopCateAdapter(Context context, List<TakeOutCateBean> list, View.OnClickListener listener) {
        super(context, list, R.layout.new_takeout_store_item3);
        mlistener=listener;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, TakeOutCateBean item, int position, boolean isScrolling)
    {
        if(item!=null){
            // no name yet: show the loading placeholder
            if(item.getName()==null){
                // Returning here skips the listener and background setup, so placeholder rows are
                // not clickable.
                BroccoliManager.initRecyclerView(holder.itemView,  holder.getView(R.id.tv_content));
                return;
            }

            try {
                // Errors from clearing a row that never had a placeholder are swallowed so binding
                // continues.
                BroccoliManager.byItemViewClear(holder.itemView);
            } catch (Exception e) {

            }
            holder.setText(R.id.tv_content,item.getName());

            TextView tv_content=holder.getView(R.id.tv_content);
            RelativeLayout rl_home=holder.getView(R.id.rl_home);
            // getSelect is a Boolean, so null is checked first and treated as unselected; a
            // selected row is drawn white, and any other row uses the page background colour.
            if(item.getSelect()!=null&&item.getSelect()){
                rl_home.setBackgroundColor( ResUtils.getResources().getColor(R.color.white));
            }else{
                rl_home.setBackgroundColor( ResUtils.getResources().getColor(R.color.bg_aty));
            }
            // The listener gets the adapter position from this tag, not the item itself.
            rl_home.setTag(position);
            rl_home.setOnClickListener(mlistener);
        }


    }

}
