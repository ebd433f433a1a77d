/*
 * Shows a ranked supporter list for the id mID in a bottom sheet and switches between a weekly and
 * an overall ranking. The constructor's setContentView call finds the views, builds the adapter
 * over mSupporterList, wires the buttons and at once requests the weekly ranking. Every response
 * goes to one callback, which refills the list, relabels both tabs and flips select. So select is
 * the state shared by the tab click and the callback, and it decides which request the next click
 * makes.
 */
package sollenor.com.second.live.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.layout.XUIRelativeLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.domain.Common;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class SupportersListDialog extends BottomSheetDialog {
    private String mID;
    //支持榜
    private BaseRecyclerAdapter<Common> mSupporterAdapter;
    private List<Common> mSupporterList = new ArrayList<>();
    private TextView tv_zcb;
    private TextView tv_zcb_right;
    /**
     * True while the weekly ranking is shown, so the next tab click fetches the overall one; false
     * at start and after an overall ranking loads.
     */
    private Boolean select=false;


    public SupportersListDialog(Context context, String mID) {
        super(context);
        this.mID = mID;
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_support, null));
        // design_bottom_sheet is the Material sheet container, which exists once the content is
        // set, so its background can be replaced here.
        getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(R.drawable.bottom_dialog);//设置背景
    }
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        SwipeRecyclerView sw_rcy = (SwipeRecyclerView) view.findViewById(R.id.sw_rcy);
        ImageView img_close = (ImageView) view.findViewById(R.id.img_close);
        tv_zcb = (TextView) view.findViewById(R.id.tv_zcb);
        tv_zcb_right = (TextView) view.findViewById(R.id.tv_zcb_right);
        //榜单
        sw_rcy.setLayoutManager(new LinearLayoutManager(getContext()));
        sw_rcy.setAdapter(mSupporterAdapter = new BaseRecyclerAdapter<Common>(getContext(), mSupporterList, R.layout.item_live_user) {
            @Override
            public void convert(BaseRecyclerHolder holder, Common item, int pos, boolean isScrolling) {
                XUIRelativeLayout xui = (XUIRelativeLayout) holder.getView(R.id.xui);
                xui.setRadiusAndShadow(DensityUtils.dp2px(5), DensityUtils.dp2px(2), 0.9f);
                holder.setImageByUrl(R.id.img_head, item.getAvatar(), R.drawable.df);
                holder.setText(R.id.tv_name, item.getNickname());
                holder.setText(R.id.tv_price, item.getAmount() + "瓜豆");
                // Only the first three rows show the ll_ban badge, with ban1, ban2 and ban3 for
                // positions 0, 1 and 2; other rows hide it explicitly because a recycled view may
                // still show a badge from a top-three row.
                if (pos < 3) {
                    holder.setViewsVisable(R.id.ll_ban, true);
                    if (pos == 0) {
                        holder.setImageResource(R.id.img_ban, R.drawable.ban1);
                    } else if (pos == 1) {
                        holder.setImageResource(R.id.img_ban, R.drawable.ban2);
                    } else if (pos == 2) {
                        holder.setImageResource(R.id.img_ban, R.drawable.ban3);
                    }
                } else {
                    holder.setViewsVisable(R.id.ll_ban, false);
                }
            }
        });
        UIHelper.preventRepeatedClick(tv_zcb_right, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is emptied before the request so the previous ranking is not shown
                // while the other one loads.
                mSupporterList.clear();
                mSupporterAdapter.notifyDataSetChanged();
                if(select){
                    new Api(getContext()).giftTotal(mID, callback);
                }else {
                    new Api(getContext()).giftWeek(mID, callback);
                }
            }
        });
        tv_zcb.setSelected(false);
        tv_zcb_right.setSelected(false);
        // The first load is weekly, matching select starting as false.
        new Api(getContext()).giftWeek(mID, callback);
        UIHelper.preventRepeatedClick(img_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Initialized with the other fields, which run before the constructor body, so it already
     * exists when setContentView issues the first request.
     */
    private RxStringCallback callback = new RxStringCallback() {

        @Override
        public void onNext(Object tag, String response) {
            mSupporterList.clear();
            mSupporterAdapter.notifyDataSetChanged();
            BaseBean bean = JsonUtil.toObject(response, BaseBean.class);
            // The data is read as rankLists.num for the count shown in the left tab and
            // rankLists.lists for the rows; if the status check fails, the list stays empty and
            // select does not change.
            if (UIHelper.CheckStatus(bean.getStatus())) {
                JSONObject JSON_Root = (JSONObject) bean.getData();
                JSONObject JSON_LIST = (JSONObject) JSON_Root.get("rankLists");
                Integer num = (Integer) JSON_LIST.get("num");
                JSONArray JSON_LIST_LIST = (JSONArray) JSON_LIST.get("lists");
                List<Common> list = JSON_LIST_LIST.toJavaList(Common.class);

                if (mSupporterAdapter == null) {
                      mSupporterList.addAll(list);
                } else {

                    mSupporterList.addAll(list);
                    mSupporterAdapter.notifyDataSetChanged();
                    // Trace: starting with select false, a weekly response labels the left tab
                    // 本周支持榜 (num) and the right 支持榜, and select becomes true; the next click then
                    // calls giftTotal, whose response sets 支持榜 (num) and 本周支持榜 and turns select
                    // back to false.
                    if(select){
                        tv_zcb.setText("支持榜 (" + num + ")");
                        tv_zcb_right.setText("本周支持榜");
                    }else {
                        tv_zcb.setText("本周支持榜 (" + num + ")");
                        tv_zcb_right.setText("支持榜");
                    }
                    select=!select;
                }
            }
        }

        // Errors and cancels are ignored, leaving the list empty and select unchanged, so another
        // click repeats the same ranking request.
        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {

        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };


}
