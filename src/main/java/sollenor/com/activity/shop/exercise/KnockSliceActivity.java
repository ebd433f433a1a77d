/*
 * Lists the user's slice records in a paged list with pull-to-refresh and load-more, under a
 * header that shows the total. Pull-to-refresh and load-more both call Api.sliceDetail with the
 * shared page field and the one shared callback. Refresh resets page to 1 and load-more increments
 * it. The callback either replaces or appends to mdataList depending on page. The adapter renders
 * mdataList directly, so each change is followed by notifyDataSetChanged.
 */
package sollenor.com.activity.shop.exercise;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.tamic.novate.callback.RxStringCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.domain.ClockSlice;
import sollenor.com.domain.RestFul;
import sollenor.com.utils.JsonUtil;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KnockSliceActivity extends BaseCordinActivity {

    String tmpYear,tmpMonth,tmpDay;
    @Override
    public void allowData() {
        // Day, year and month come from the launching intent and are kept in fields; the
        // sliceDetail calls below pass only the page and the callback.
        tmpDay=getIntent().getStringExtra("day");
        tmpYear=getIntent().getStringExtra("year");
        tmpMonth=getIntent().getStringExtra("month");
        statusLayoutManager.showContent();
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("我的份数");
        initHead();
        initRcy();
    }

    private void initHead() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(header);
        ptrRefresh.addPtrUIHandler(header);
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull resets to the first page, so the callback clears the list before adding
                // results.
                page=1;
                Api api = new Api(mContext);
                api.sliceDetail(page, callback);
            }
        });
        // Starts the first load when the screen opens, through the same onRefreshBegin path as a
        // manual pull.
        ptrRefresh.autoRefresh();
    }

    @Override
    public void initClick() {

    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.activity_knock_slice;
    }

    private BaseRecyclerAdapter<ClockSlice> adapter;
    List<ClockSlice> mdataList = new ArrayList<>();
    /**
     * Shared by refresh, load-more and the callback. The callback reads it to choose between
     * replace and append, so it must be updated before each request is sent.
     */
    private int page = 1;

    private RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            Logger.e(response);
            ptrRefresh.refreshComplete();
            RestFul restFul = JsonUtil.toObject(response,RestFul.class);
            // Two status codes count as success. Any other status ends the refresh animation but
            // leaves the list, header and page unchanged.
            if (restFul.getStatus() == Constan.PHPRequest.SUCCESS || restFul.getStatus() == Constan.PHPRequest.SUCCESS2){
                Map linkMap = JsonUtil.toLinkMap(restFul.getData());
                // In the payload's data, the "list" object holds the page's array under its own
                // "data" key. That array is re-serialized and parsed into ClockSlice items.
                List<ClockSlice> dataList = JsonUtil.toList(JsonUtil.toJsonString(((Map) linkMap.get("list")).get("data")),ClockSlice.class);
                // Page 1 means a refresh, so old rows are dropped and the load-more footer is
                // reset to allow further pages.
                if (page == 1){
                    mdataList.clear();
                    sw_rcy.loadMoreFinish(false, true);
                }
                // A full page of 20 or more means another page may exist: 20 items keeps load-more
                // on, while 7 turns it off.
                sw_rcy.loadMoreFinish(false, dataList.size() >= 20);
                ptrRefresh.refreshComplete();
                // The header shows the payload's total field, turned into text by string
                // concatenation.
                tv_slice.setText(linkMap.get("total")
                                           +""
                );
                mdataList.addAll(dataList);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            ptrRefresh.refreshComplete();
            // A failed load-more steps page back, so the next load-more asks for the same page
            // again. If page 3 fails, page becomes 2, and the next onLoadMore raises it to 3. A
            // failed refresh keeps page at 1.
            if (page > 1) {
                page -= 1;
                sw_rcy.loadMoreFinish(false, true);
            }
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;

    private void initRcy() {
        sw_rcy.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        sw_rcy.setLayoutManager(manager);
        adapter = new BaseRecyclerAdapter<ClockSlice>(mContext, mdataList, R.layout.item_gua) {

            @Override
            public void convert(BaseRecyclerHolder holder, ClockSlice ciba, int pos, boolean isScrolling) {
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_time = holder.getView(R.id.tv_time);
                TextView tv_dou = holder.getView(R.id.tv_dou);
                // Positive changes get a plus sign and one colour; zero or negative changes get
                // the other colour. For example, "5" shows as "+5", "-3" as "-3" and "0" as "0".
                if (Double.parseDouble(ciba.getChange()) > 0) {
                    holder.setTextandColor(R.id.tv_dou, "+" + ciba.getChange(), "#f08597");
                } else {
                    holder.setTextandColor(R.id.tv_dou, "" + ciba.getChange(), "#a8c78b");
                }
                tv_name.setText(ciba.getTitle());
                tv_time.setText(ciba.getTime());

            }

        };
        sw_rcy.useDefaultLoadMore();
        sw_rcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                page += 1;
                Api api = new Api(mContext);
                api.sliceDetail(page, callback);
            }
        });
        // Starts in the not-empty, has-more state, so load-more is active before the first
        // response arrives.
        sw_rcy.loadMoreFinish(false, true);

        sw_rcy.setAdapter(adapter);
        sw_rcy.addHeaderView(head());
    }
    TextView tv_slice;
    /**
     * Inflated without a parent and added as a list header; tv_slice is kept so the callback can
     * write the total into it.
     */
    private View head() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_knock_slice, null);
        tv_slice=v.findViewById(R.id.tv_slice);
        return v;
    }
}
