/*
 * Lists the user's exchange log page by page, with a header showing the total taken from a
 * separate vircoinInfo request. allowData fetches the totals into map. initView sets up the
 * pull-to-refresh header and the list, then requests page 1. Pull-to-refresh resets page to 1 and
 * load-more increments it. Both send the same exchangelog request, and every reply goes to the one
 * shared callback, which merges results into mdataList through UIHelper.adapter.
 */
package sollenor.com.activity.user;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.tamic.novate.callback.RxStringCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.RxMindListCallBack;
import sollenor.com.callback.HttpState;
import sollenor.com.domain.Gua;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GuaRecordActivity extends BaseCordinActivity {

    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    /**
     * Current page number, starting at 1. It is changed before each request and read by the
     * callback when the reply arrives.
     */
    private int page = 1;
    private BaseRecyclerAdapter<Gua> adapter;
    private List<Gua> mdataList = new ArrayList<>();
    /**
     * One instance serves the first load, refresh and load-more. The only way to tell these apart
     * inside it is the current value of page.
     */
    private RxMindListCallBack<List<Gua>> callback = new RxMindListCallBack<List<Gua>>() {
        @Override
        public void onNext(Object tag, int code, String msg, List<Gua> result) {
            // UIHelper.adapter receives the page, the list, the response code and the result.
            // notifyDataSetChanged afterwards makes the list redraw from the adapter.
            UIHelper.adapter(page, mdataList, code, result, sw_rcy);
            adapter.notifyDataSetChanged();
            ptrRefresh.refreshComplete();
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            ptrRefresh.refreshComplete();
            // Undoes the increment made by load-more, so the next attempt asks for the same page
            // again; page 1 stays at 1. For example, a failed page 3 sets page back to 2, and the
            // next load-more requests 3 again.
            if (page > 1) {
                page--;
            }
            // Same state that initRcy sets before any data arrives.
            sw_rcy.loadMoreFinish(false, true);
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };

    /**
     * Fields from the vircoinInfo response. head() reads vircoin from this map, and the field
     * stays null until allowData's request succeeds.
     */
    private Map<String, Object> map;

    @Override
    public void allowData() {
        statusLayoutManager.showLoading();
        new Api(mContext).vircoinInfo(new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                UIHelper.FormatHttp(response, new HttpState() {
                    @Override
                    public void Success(String s, Map<String, Object> map) {
                        // On Fail, map is left unchanged and the empty-data view is shown instead.
                        GuaRecordActivity.this.map = map;
                        statusLayoutManager.showContent();
                    }

                    @Override
                    public void Fail(String s) {
                        statusLayoutManager.showEmptyData();
                    }
                });
            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {
                statusLayoutManager.showEmptyData();
            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

            }
        });
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("瓜豆记录");
        initHead();
        initRcy();
        // Requests the first page; its reply goes to the shared callback.
        new Api(mContext).exchangelog(page, callback);
    }

    private void initHead() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(header);
        ptrRefresh.addPtrUIHandler(header);
        // Stops horizontal drags from starting a refresh.
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always restarts from the first page.
                page = 1;
                new Api(mContext).exchangelog(page, callback);
            }
        });
    }

    private void initRcy() {
        sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseRecyclerAdapter<Gua>(mContext, mdataList, R.layout.item_gua) {
            @Override
            public void convert(BaseRecyclerHolder holder, Gua gua, int position, boolean isScrolling) {
                holder.setText(R.id.tv_name, gua.getInfo());
                holder.setText(R.id.tv_time, gua.getExchange_time());
                // Shows num with a unit suffix appended, for example 20 followed by the suffix.
                holder.setText(R.id.tv_dou, gua.getNum() + "瓜豆");
            }
        };
        sw_rcy.useDefaultLoadMore();
        sw_rcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is raised before the request is sent; onError lowers it again if the
                // request fails.
                page++;
                new Api(mContext).exchangelog(page, callback);
            }
        });
        sw_rcy.loadMoreFinish(false, true);
        sw_rcy.addItemDecoration(UIHelper.getDiver(mContext));
        // The header is built only once, here. Its total therefore reflects map at this moment and
        // is not rebuilt on refresh.
        sw_rcy.addHeaderView(head());
        sw_rcy.setAdapter(adapter);
    }

    private View head() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.comm_head, null);
        TextView _name = (TextView) view.findViewById(R.id.tv_name);
        TextView _count = (TextView) view.findViewById(R.id.tv_count);
        // Concatenating with "" turns any value into text, so a missing key shows "null".
        _count.setText("" + map.get("vircoin"));
        _name.setText("瓜豆总量");
        return view;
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
        return R.layout.aty_commsions;
    }
}
