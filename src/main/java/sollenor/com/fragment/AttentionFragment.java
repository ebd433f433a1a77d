/*
 * Shows a paged list of followed users that can be pulled to refresh, fetched through Api.myfollow
 * for a given type. initData appends the first page once. Pull-to-refresh resets page to 1 and
 * load-more increments it, and both share the callback field, which passes results to
 * UIHelper.adapter. The page field is state shared by all three paths, and a failed request rolls
 * it back. The type value decides whether the follow button shows (1) and whether the ID line is
 * hidden (2).
 */
package sollenor.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.tamic.novate.Throwable;
import com.tamic.novate.callback.RxStringCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.activity.store.StoreHomeActivity;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseFragment;
import sollenor.com.base.Constan;
import sollenor.com.domain.Common;
import sollenor.com.domain.RestFul;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class AttentionFragment extends BaseFragment {
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    /**
     * One-based page number sent with each request; load-more raises it and refresh resets it.
     */
    private int page = 1;
    /**
     * The adapter is built over this list and is notified after each change to it.
     */
    private List<Common> mdataList = new ArrayList<>();
    private BaseRecyclerAdapter<Common> adapter;
    private int type;
    /**
     * Shared by refresh and load-more, so one handler must serve both page 1 and later pages.
     */
    private RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            RestFul bean = JsonUtil.toObject(response, RestFul.class);
            // The rows sit under the follow_user_info key inside the response's data object.
            JSONArray array = (JSONArray) JsonUtil.toMap(bean.getData()).get("follow_user_info");
            List<Common> list = new ArrayList<>();
            // A missing or empty array still yields an empty list, so UIHelper gets the page and
            // status even when no rows arrive.
            if (array != null && array.size() > 0) {
                list = JsonUtil.toList(JsonUtil.toJsonString(array), Common.class);
            }
            // Merging the new rows into mdataList for this page is left to UIHelper.adapter, which
            // receives the page, status, rows and the list view.
            UIHelper.adapter(page, mdataList, bean.getStatus(), list, sw_rcy);
            ptrRefresh.refreshComplete();
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(Object tag, Throwable e) {
            // Undoes the load-more increment, so a failed request for page 3 leaves page at 2 and
            // the next load-more asks for 3 again; a failed refresh stays at 1.
            if (page > 1) page--;
            ptrRefresh.refreshComplete();
        }

        @Override
        public void onCancel(Object tag, Throwable e) {

        }
    };

    public AttentionFragment() {
    }

    /**
     * Keeps type in the arguments, so a copy that the system rebuilds through the no-argument
     * constructor can restore it in onCreate.
     */
    public AttentionFragment(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", this.type);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that the system recreates gets its constructor's values back from its
        // arguments.
        if (savedInstanceState != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list;
    }

    @Override
    protected void initClick() {
    }

    @Override
    protected void initView() {
        sw_rcy.setBackgroundColor(getResources().getColor(R.color.white));
        initHead();
        initRcy();
    }

    @Override
    protected void initData() {
        // The first load uses its own callback: it appends rows directly and does nothing on
        // error.
        new Api(mContext).myfollow(page, type, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                RestFul bean = JsonUtil.toObject(response, RestFul.class);
                // Rows are added only when the status equals the success code.
                if (bean.getStatus() == Constan.PHPRequest.SUCCESS) {
                    JSONArray array = (JSONArray) JsonUtil.toMap(bean.getData()).get("follow_user_info");
                    if (array != null && array.size() > 0) {
                        mdataList.addAll(JsonUtil.toList(JsonUtil.toJsonString(array), Common.class));
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Object tag, Throwable e) {

            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }
        });
    }

    private void initHead() {
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(header);
        ptrRefresh.addPtrUIHandler(header);
        // Horizontal gestures are not treated as a pull, so sideways swipes in the list don't
        // start a refresh.
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                new Api(mContext).myfollow(page, type, callback);
            }
        });
    }

    private void initRcy() {
        sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseRecyclerAdapter<Common>(mContext, mdataList, R.layout.item_attension) {
            @Override
            public void convert(final BaseRecyclerHolder holder, final Common item, int position, boolean isScrolling) {
                // Holders are recycled, so each visibility is set both ways on every bind; the
                // follow button shows only for type 1.
                holder.setViewsVisable(R.id.tv_fo, type == 1 ? true : false);
                holder.setText(R.id.tv_name, item.getNickname());
                holder.setText(R.id.tv_id, "ID:" + item.getLive_id());
                holder.setImageByUrl(R.id.img, item.getAvatar(), R.drawable.df);
                if (type == 2) {
                    holder.setViewsVisable(R.id.tv_id, false);
                } else {
                    holder.setViewsVisable(R.id.tv_id, true);
                }
                // The VIP badge shows only when level_id is 1.
                holder.setViewsVisable(R.id.img_vip, item.getLevel_id() == 1 ? true : false);
                holder.setViewClickLisenter(R.id.tv_fo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the live id as a string extra named id.
                        startActivity(new Intent(mContext, StoreHomeActivity.class).putExtra("id", "" + item.getLive_id()));
                    }
                });
            }
        };
        sw_rcy.useDefaultLoadMore();
        sw_rcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request; onError lowers it again if the request
                // fails.
                page++;
                new Api(mContext).myfollow(page, type, callback);
            }
        });
        // Starts in the state where the list is not empty and more pages remain, so scrolling to
        // the end can trigger load-more.
        sw_rcy.loadMoreFinish(false, true);
        sw_rcy.addItemDecoration(UIHelper.getDiver(mContext));
        sw_rcy.setAdapter(adapter);
    }
}
