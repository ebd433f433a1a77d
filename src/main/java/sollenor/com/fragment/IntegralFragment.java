/*
 * Shows a paged list of Credit records, each row drawing its title, creation time and a signed
 * amount, fetched with Api.creditbill(type, page, callback). Pull-to-refresh resets page to 1, and
 * load-more asks for the next page; both go through the one shared callback. That callback merges
 * each reply into mdatalist through UIHelper.adapter, redraws the list and ends the refresh
 * animation. Because it touches adapter, sw_rcy and ptrRefresh, initHead and initRcy must have run
 * before any reply arrives.
 */
package sollenor.com.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseFragment;
import sollenor.com.base.RxMindListCallBack;
import sollenor.com.domain.Credit;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class IntegralFragment extends BaseFragment {
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    /**
     * 1-based number of the page last requested, shared by the refresh handler, the load-more
     * listener and the error handler.
     */
    int page = 1;
    private BaseRecyclerAdapter<Credit> adapter;
    private List<Credit> mdatalist = new ArrayList<>();
    private RxMindListCallBack<List<Credit>> callback = new RxMindListCallBack<List<Credit>>(){
        @Override
        public void onNext(Object tag, int code, String response, List<Credit> list) {
            // UIHelper.adapter receives the page number with the shared list, the response code
            // and the new items, so that call decides how this reply is merged into mdatalist.
            UIHelper.adapter(page,mdatalist,code,list,sw_rcy);
            adapter.notifyDataSetChanged();
            ptrRefresh.refreshComplete();
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // Load-more raises page before it sends the request, so a failure steps it back and
            // the next load-more asks for the same page again. For example, if the request for
            // page 3 fails, page returns to 2. Page 1 is never lowered.
            if (page > 1) {
                page--;
            }
            // Reports that the list is not empty and that more pages remain, so the user can
            // trigger load-more again after an error.
            sw_rcy.loadMoreFinish(false, true);
            ptrRefresh.refreshComplete();
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };

    /**
     * Category sent unchanged with every creditbill request; it is restored from the arguments in
     * onCreate after recreation.
     */
    int type ;

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay
     * even though it sets nothing.
     */
    public IntegralFragment() {
    }

    /**
     * type is passed unchanged to every creditbill request.
     */
    public IntegralFragment(int type) {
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
    protected void initView() {
        initHead();
        initRcy();
    }

    @Override
    protected void initData() {
        new Api(mContext).creditbill(type,page,callback);
    }

    @Override
    protected void initClick() {

    }

    //初始化下拉加载控件
    private void initHead() {
        PtrClassicDefaultHeader frameLayoutHead = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(frameLayoutHead);
        ptrRefresh.addPtrUIHandler(frameLayoutHead);
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh starts again from the first page, so the reply goes through
                // UIHelper.adapter with page 1.
                page = 1;
                new Api(mContext).creditbill(type,page,callback);
            }
        });
    }
    private void initRcy() {
        sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));
        adapter =new BaseRecyclerAdapter<Credit>(mContext,mdatalist,R.layout.item_gua) {
            @Override
            public void convert(final BaseRecyclerHolder holder, final Credit item, final int position, boolean isScrolling) {
                holder.setText(R.id.tv_name,item.getTitle());
                holder.setText(R.id.tv_time,item.getCreated());
                // num must parse as a number, or parseDouble throws. Negative amounts are drawn
                // green and all others red: "-20" is shown green and "15" is shown red.
                if(Double.parseDouble(item.getNum())<0){
                    holder.setTextandColor(R.id.tv_dou,item.getNum(),"#50a960");
                }else
                    holder.setTextandColor(R.id.tv_dou,item.getNum(),"#ea5467");
            }

        };
        sw_rcy.useDefaultLoadMore();
        sw_rcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The pre-increment means the request is for the page after the last one loaded;
                // onError undoes it if the request fails.
                new Api(mContext).creditbill(type,++page,callback);
            }
        });
        // Marks the list as non-empty with more to come, so the load-more footer is active before
        // the first reply arrives.
        sw_rcy.loadMoreFinish(false, true);
        sw_rcy.addItemDecoration(UIHelper.getDiver(mContext, 4));
        sw_rcy.setAdapter(adapter);
    }
}
