/*
 * Shows the accounts the user follows in a two-column grid with pull-to-refresh and load-more,
 * filled from the myfollow API. initData makes the first request with its own inline callback,
 * which appends items only when the status equals SUCCESS. Later refreshes and page loads share
 * the callback field, which passes each page to UIHelper.adapter together with the current page
 * number. The page and type fields and mdataList are shared state, and the adapter renders
 * mdataList directly, so each change to it must be followed by notifyDataSetChanged. initView must
 * run before any response arrives, because both callbacks use adapter and the bound views.
 */
package sollenor.com.second.live.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.tamic.novate.callback.RxStringCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.activity.store.StoreHomeActivity;
import sollenor.com.activity.video.WatchLiveActivity;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseFragment;
import sollenor.com.base.Constan;
import sollenor.com.domain.Common;
import sollenor.com.domain.RestFul;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.AppUtils;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeChildFocusFragment extends BaseFragment {

    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;

    /**
     * Page number sent with each myfollow request: reset to 1 on pull-to-refresh, raised by
     * load-more, and lowered again when a later page fails.
     */
    private int page = 1;
    /**
     * Sent with every request and also read when binding items: 1 shows the tv_fo button, and 2
     * hides the ID line. Nothing shown here changes it from 1.
     */
    private int type = 1;
    private BaseRecyclerAdapter<Common> adapter;
    /**
     * Backing list handed to the adapter by reference, so in-place changes appear after
     * notifyDataSetChanged.
     */
    private List<Common> mdataList = new ArrayList<>();

    @Override
    protected void initView() {
        initHead();
        initRcy();
    }

    @Override
    protected void initData() {
        new Api(mContext).myfollow(page, type, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                // Only a SUCCESS status appends; a missing or empty follow_user_info array still
                // notifies the adapter, with nothing new added.
                if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                    Map<String, Object> map = JsonUtil.toMap(restFul.getData());
                    // The data map holds the follow list under follow_user_info; it is serialised
                    // back to JSON text and parsed as Common objects.
                    JSONArray jsonArray = (JSONArray) map.get("follow_user_info");
                    if (jsonArray != null && jsonArray.size() > 0) {
                        mdataList.addAll(JsonUtil.toList(JsonUtil.toJsonString(jsonArray), Common.class));
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {

            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_home_child_fg_focus;
    }

    @Override
    protected void initClick() {

    }

    private void initHead() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        // The classic header serves both as the header view and as a UI handler, so it receives
        // the pull-state updates it draws.
        ptrRefresh.setHeaderView(header);
        ptrRefresh.addPtrUIHandler(header);
        // Horizontal drags are ignored, so sideways swipes are not taken as pull gestures.
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always restarts at page 1, and the shared callback then passes page 1
                // on to UIHelper.adapter.
                page = 1;
                new Api(mContext).myfollow(page, type, callback);
            }
        });
    }

    //下拉刷新和加载更多共用的回调
    private RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            // The status is not tested here; it goes to UIHelper.adapter along with page,
            // mdataList and the new items in dataList, and that call merges them into mdataList.
            RestFul restFul = JsonUtil.toObject(response, RestFul.class);
            Map<String, Object> map = JsonUtil.toMap(restFul.getData());
            JSONArray jsonArray = (JSONArray) map.get("follow_user_info");
            List<Common> dataList = new ArrayList<>();
            if (jsonArray != null && jsonArray.size() > 0) {
                dataList.addAll(JsonUtil.toList(JsonUtil.toJsonString(jsonArray), Common.class));
            }
            UIHelper.adapter(page, mdataList, restFul.getStatus(), dataList, sw_rcy);
            // The header is closed for both refresh and load-more responses, and then the grid is
            // redrawn from mdataList.
            ptrRefresh.refreshComplete();
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            ptrRefresh.refreshComplete();
            // Undoes the increment from onLoadMore so the next load-more asks for the same page
            // again. For example, a failed page 3 drops page to 2, and the next scroll requests 3.
            // Page 1 is never lowered.
            if (page > 1) {
                page--;
            }
            // Ends the load-more state, reporting whether the list is empty and that more may
            // follow.
            sw_rcy.loadMoreFinish(mdataList.isEmpty(), true);
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };

    private void initRcy() {
        sw_rcy.setLayoutManager(new GridLayoutManager(mContext, 2));
        sw_rcy.setClipToPadding(false);
        // The 50dp bottom padding with clipToPadding off lets items scroll through the padding
        // while the last row can still be brought fully into view.
        sw_rcy.setPadding(0, 0, 0, AppUtils.dpToPx(mContext, 50.0F));
        adapter = new BaseRecyclerAdapter<Common>(mContext, mdataList, R.layout.new_home_child_attension_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, Common item, int position, boolean isScrolling) {
                // The follow button is shown only for type 1.
                holder.setViewsVisable(R.id.tv_fo, type == 1);
                holder.setText(R.id.tv_name, item.getNickname());
                holder.setText(R.id.tv_id, "ID:" + item.getLive_id());
                holder.setImageByUrl(R.id.img, item.getAvatar(), R.drawable.df);
                ImageView imgState = (ImageView) holder.getView(R.id.img_state);
                TextView tvState = (TextView) holder.getView(R.id.tv_state);
                TextView tvFo = (TextView) holder.getView(R.id.tv_fo);
                // A live_status of 2 counts as live: red styling, and the button opens
                // WatchLiveActivity. Any other value gets a green label and a gray button that
                // opens StoreHomeActivity.
                if (item.getLive_status() == 2) {
                    imgState.setImageResource(R.drawable.bg_zhibozhong);
                    tvState.setText("直播中");
                    tvFo.setText("进入直播");
                    tvFo.setBackgroundResource(R.drawable.shape_red_cor_15_line);
                    tvFo.setTextColor(getResources().getColor(R.color.red_bg));
                    tvState.setTextColor(0xfffb445a);
                } else {
                    imgState.setImageResource(R.drawable.bg_kanhuifang);
                    tvState.setText("看回放");
                    tvFo.setText("进入主页");
                    tvFo.setBackgroundResource(R.drawable.shape_gray_cor_15_line);
                    tvFo.setTextColor(getResources().getColor(R.color.gray));
                    tvState.setTextColor(0xff27cb83);
                }
                if (type == 2) {
                    holder.setViewsVisable(R.id.tv_id, false);
                } else {
                    holder.setViewsVisable(R.id.tv_id, true);
                }
                // The VIP badge shows only for level_id 1.
                holder.setViewsVisable(R.id.img_vip, item.getLevel_id() == 1);
                // The listener is set on every bind, so it always uses the item currently in this
                // holder; live_id is turned into a String extra under the key id.
                holder.setViewClickLisenter(R.id.tv_fo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getLive_status() == 2) {
                            startActivity(new Intent(mContext, WatchLiveActivity.class).putExtra("id", "" + item.getLive_id()));
                        } else {
                            startActivity(new Intent(mContext, StoreHomeActivity.class).putExtra("id", "" + item.getLive_id()));
                        }
                    }
                });
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // A tap elsewhere on the cell always opens StoreHomeActivity, whatever the live
                // status; position indexes mdataList directly.
                startActivity(new Intent(mContext, StoreHomeActivity.class).putExtra("id", "" + mdataList.get(position).getLive_id()));
            }
        });
        sw_rcy.useDefaultLoadMore(); // 使用默认的加载更多的View。
        sw_rcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request, and onError lowers it again if this page
                // fails.
                page++;
                new Api(mContext).myfollow(page, type, callback);
            }
        });
        sw_rcy.setAdapter(adapter);
    }
}
