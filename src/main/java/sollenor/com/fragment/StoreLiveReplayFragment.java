/*
 * Shows a paged list of live-broadcast replays for one id and opens a replay when a row is tapped.
 * initView sets up the recycler view, and initData requests page 1 through Api.anchorLiveGoods.
 * Each load-more scroll increments page and makes the same request. The shared callback appends
 * the parsed livelogs to mdatalist, which the adapter displays directly. The callback also tells
 * the load-more footer whether further pages exist, and on a failed request it steps page back so
 * the next scroll retries it.
 */
package sollenor.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.orhanobut.logger.Logger;
import com.tamic.novate.callback.RxStringCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.activity.video.LiveReplayActivity;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseFragment;
import sollenor.com.base.Constan;
import sollenor.com.domain.LiveLog;
import sollenor.com.domain.RestFul;
import sollenor.com.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class StoreLiveReplayFragment extends BaseFragment {

    private BaseRecyclerAdapter<LiveLog> adapter;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;

    /**
     * The adapter uses this as its backing list, so new rows are appended here and followed by
     * notifyDataSetChanged rather than swapping in a new list.
     */
    private List<LiveLog> mdatalist = new ArrayList<>();
    /**
     * One-based page number, incremented before each load-more request and decremented again if
     * that request fails.
     */
    private int page = 1;
    private String id;

    public StoreLiveReplayFragment() {

    }

    /**
     * id is sent unchanged with every anchorLiveGoods request.
     */
    public StoreLiveReplayFragment(String id) {
        this.id = id;
        Bundle args = new Bundle();
        args.putString("id", this.id);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that the system recreates gets its constructor's values back from its
        // arguments.
        if (savedInstanceState != null) {
            id = getArguments().getString("id");
        }
    }

    @Override
    protected void initView() {
        sw_rcy.setBackgroundColor(getResources().getColor(R.color.bg_aty));
        initRcy();
    }

    @Override
    protected void initData() {
        new Api(mContext).anchorLiveGoods(id, page, callback);
    }

    private RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            Logger.e(response);
            // A page counts as having more data only when status equals SUCCESS and livelogs holds
            // at least one entry. A missing or empty array, or any other status, closes load-more
            // with hasMore false.
            RestFul ret = JsonUtil.toObject(response, RestFul.class);
            if (ret.getStatus()==Constan.PHPRequest.SUCCESS) {
                JSONArray ary = (JSONArray) JsonUtil.toMap(ret.getData()).get("livelogs");
                if (ary!=null&&ary.size() > 0) {
                    List<LiveLog> datalist = ary.toJavaList(LiveLog.class);
                    mdatalist.addAll(datalist);
                    sw_rcy.loadMoreFinish(false, true);
                } else {
                    sw_rcy.loadMoreFinish(false, false);
                }
            } else {
                sw_rcy.loadMoreFinish(false, false);
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // Rolling back keeps the next scroll on the failed page: if page 3 fails, page returns
            // to 2 and the next onLoadMore asks for 3 again. The footer is marked empty only when
            // nothing has loaded yet.
            if (page > 1) {
                page--;
            }
            sw_rcy.loadMoreFinish(mdatalist.isEmpty(), true);
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };

    @Override
    protected void initClick() {

    }

    private void initRcy() {
        sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseRecyclerAdapter<LiveLog>(mContext, mdatalist, R.layout.item_store_replay) {
            @Override
            public void convert(BaseRecyclerHolder holder, final LiveLog item, int position, boolean isScrolling) {
                holder.setImageByUrl(R.id.img_cover, item.getCover(), R.drawable.ic_placeholder);
                holder.setText(R.id.tv_name, item.getTitle());
                holder.setText(R.id.tv_time_2, "时间:" + item.getVideo_start());
                holder.setText(R.id.tv_time, "时长:" + item.getVideo_time_format());
                holder.setViewClickLisenter(R.id.ll_main, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id is concatenated with an empty string so the extra is passed as a
                        // String.
                        startActivity(new Intent(mContext, LiveReplayActivity.class).putExtra("id", item.getId()+""));
                    }
                });
            }
        };
        sw_rcy.useDefaultLoadMore();
        sw_rcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                new Api(mContext).anchorLiveGoods(id, page, callback);
            }
        });
        // Marks the footer as able to load more before any data arrives, so the first scroll to
        // the bottom triggers onLoadMore.
        sw_rcy.loadMoreFinish(false, true);
        sw_rcy.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain sw_rcy, because the generated binding looks it up as a required
        // view.
        return R.layout.list_nopudown;
    }
}
