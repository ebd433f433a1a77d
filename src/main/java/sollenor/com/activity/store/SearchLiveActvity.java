/*
 * Searches live hosts by keyword and lists them in a swipe list with pull-to-refresh and load-more
 * paging. The keyboard search action and pull-to-refresh both reset page to 1, bump searchSeq and
 * send the request straight to the shared callback. Load-more increments page and wraps that
 * callback so its response is dropped if a newer search or refresh started meanwhile. The shared
 * callback clears mdataList on page 1, appends on later pages, updates the load-more footer and
 * refreshes the adapter, so key, page, searchSeq and mdataList are state shared by all three
 * request paths.
 */
package sollenor.com.activity.store;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.tamic.novate.Throwable;
import com.tamic.novate.callback.RxStringCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.activity.video.WatchLiveActivity;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.callback.HttpState;
import sollenor.com.domain.Common;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.MindLinearLayout;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchLiveActvity extends BaseCordinActivity {

    @BindView(R.id.sw_rcy)
    SwipeRecyclerView swRcy;
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.ll_search)
    MindLinearLayout llSearch;
    /**
     * Last submitted keyword. It starts empty, so a refresh before any search sends an empty key.
     */
    private String key = "";
    /**
     * 1-based page of the latest request. Search and refresh reset it to 1, load-more raises it
     * before sending, and onError lowers it again when a later page fails. For example, if page 3
     * fails, page returns to 2 so the next load-more asks for 3 again.
     */
    private int page = 1;
    /**
     * Raised by every new search or refresh. Load-more requests capture it, so a page that arrives
     * after the user started a new search is not appended to the new results.
     */
    private int searchSeq;
    private BaseRecyclerAdapter<Common> adapter;
    /**
     * Backing list handed to the adapter. The callback mutates it in place and then calls
     * notifyDataSetChanged.
     */
    private List<Common> mdataList = new ArrayList<>();
    @Override
    public void allowData() {
        // No request is made here, so the list stays empty until the user searches or pulls to
        // refresh.
        statusLayoutManager.showContent();
    }
    @Override
    public void initView(){
        setStatus(rl_home);
        setTitle("搜索");
        initHead();
        initRcy();
    }
    @Override
    public void initClick(){
        edContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query. Other actions return false so
                // their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = edContent.getText().toString().trim();
                    key = content;
                    edContent.clearFocus();
                    page =1;
                    // Bumping the sequence before sending discards any pending load-more response
                    // for the previous keyword.
                    searchSeq++;
                    edContent.clearFocus();
                    hideInput(edContent);
                    // Because page is 1, the callback's Success branch clears the old results
                    // before adding the new ones.
                    new Api(mContext).searchLive(key, page, callback);

                    return true;
                }
                return false;
            }
        });
    }
    private void initHead() {
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(header);
        ptrRefresh.addPtrUIHandler(header);
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                page =1;
                // A refresh also counts as a new search, so older load-more responses are ignored.
                searchSeq++;
                new Api(mContext).searchLive(key, page, callback);

            }
        });
    }
    /**
     * Shared handler for search, refresh and guarded load-more responses. It reads page when the
     * response arrives, not when the request was sent, which is why stale load-more responses are
     * filtered out before they reach it.
     */
    private RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            // Stops the pull-to-refresh spinner for every response, including load-more ones,
            // where it is a no-op for an idle header.
            ptrRefresh.refreshComplete();
            UIHelper.FormatHttp(response, new HttpState() {
                @Override
                public void Fail(String msg) {
                    // A failed status ends paging: the second argument false tells the list there
                    // is nothing more to load.
                    swRcy.loadMoreFinish(false, false);
                }

                @Override
                public void Success(String msg, Map<String, Object> map) {
                    // Page 1 replaces the list and later pages append to it.
                    if(page == 1){
                        mdataList.clear();
                    }

                    // The payload's data entry is expected to be a JSON array of Common records.
                    JSONArray array = (JSONArray) map.get("data");
                    List<Common> commons = array.toJavaList(Common.class);

                    // Paging ends only when a page comes back empty. If the last real page is
                    // full, one extra request returns nothing and then disables load-more.
                    if(commons == null||commons.size()==0){
                        swRcy.loadMoreFinish(false, false);
                    }else{
                        mdataList.addAll(commons);
                        swRcy.loadMoreFinish(false, true);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onError(Object tag, Throwable e) {
            ptrRefresh.refreshComplete();
            // For a later page, the page number is rolled back and the footer shows the error with
            // code 0. For page 1, a toast is shown and load-more stays enabled.
            if (page > 1) {
                page--;
                swRcy.loadMoreError(0, e.getMessage());
            } else {
                swRcy.loadMoreFinish(false, true);
                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onCancel(Object tag, Throwable e) {

        }
    };

    private void initRcy() {
        swRcy.setBackgroundColor(getResources().getColor(R.color.white));
        swRcy.setLayoutManager(new LinearLayoutManager(mContext));
        // Binds each Common into an item_attension row.
        adapter = new BaseRecyclerAdapter<Common>(mContext, mdataList, R.layout.item_attension) {
            @Override
            public void convert(BaseRecyclerHolder holder, Common item, int position, boolean isScrolling) {

                // A live_status of 2 picks the enter-live-room label and opens WatchLiveActivity.
                // Any other value opens StoreHomeActivity. Both pass live_id as the string extra
                // "id", which StoreHomeActivity reads back.
                holder.setText(R.id.tv_fo, item.getLive_status() == 2 ? "进入直播间" : "进入主页");
                holder.setText(R.id.tv_name, item.getNickname());
                holder.setText(R.id.tv_id, "ID:" + item.getLive_id());
                holder.setImageByUrl(R.id.img, item.getAvatar(), R.drawable.df);
                // The VIP badge shows only when level_id is 1.
                holder.setViewsVisable(R.id.img_vip, item.getLevel_id() == 1);
                holder.setViewClickLisenter(R.id.tv_fo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getLive_status() == 2) {
                            startActivity(new Intent(mContext, WatchLiveActivity.class).putExtra("id", item.getLive_id() + ""));
                        } else {
                            startActivity(new Intent(mContext, StoreHomeActivity.class).putExtra("id", item.getLive_id() + ""));
                        }
                    }
                });
            }
        };
        swRcy.useDefaultLoadMore();
        swRcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {

                // Incremented before sending. onError in the shared callback undoes this if the
                // page fails.
                page++;
                // Snapshot of the sequence at send time, compared against the current value when
                // the response arrives.
                final int seq = searchSeq;
                new Api(mContext).searchLive(key, page, new RxStringCallback() {
                    @Override
                    public void onNext(Object tag, String response) {
                        // Forward only if no search or refresh has started since this page was
                        // requested.
                        if (seq == searchSeq) {
                            callback.onNext(tag, response);
                        }
                    }

                    @Override
                    public void onError(Object tag, Throwable e) {
                        if (seq == searchSeq) {
                            callback.onError(tag, e);
                        }
                    }

                    @Override
                    public void onCancel(Object tag, Throwable e) {
                        if (seq == searchSeq) {
                            callback.onCancel(tag, e);
                        }
                    }
                });
            }
        });

        // Marks the list as having more data so the load-more footer is active from the start.
        swRcy.loadMoreFinish(false,true);
        swRcy.addItemDecoration(UIHelper.getDiver(mContext));
        swRcy.setAdapter(adapter);
    }
    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_search_live;
    }
}
