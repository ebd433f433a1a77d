/*
 * Lists Credit records from Api.gb_record for an int type. Pull-to-refresh reloads page 1 and
 * load-more asks for the next page. page and mdatalist are shared by the refresh handler, the
 * load-more listener and the callback, which passes each reply to UIHelper.adapter and redraws. On
 * failure past the first page the counter steps back, so the same page can be asked for again. The
 * callback uses adapter and ptrRefresh, so initView must run before any reply.
 */
package sollenor.com.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.tamic.novate.Throwable;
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

public class GBFragment extends BaseFragment {

    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    public GBFragment(){

    }
    /**
     * type goes to every gb_record request.
     */
    public GBFragment(int type){
        this.type=type;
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
    int type;
    /**
     * Page of the last request: load-more raises it before calling, refresh sets it to 1, and an
     * error past page 1 steps it back.
     */
    int page=1;
    private BaseRecyclerAdapter<Credit> adapter;

    private List<Credit> mdatalist= new ArrayList<>();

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
    protected void initClick() {

    }

    @Override
    protected void initData() {
        new Api(mContext).gb_record(type,page,callback);
    }
    private RxMindListCallBack<List<Credit>> callback= new RxMindListCallBack<List<Credit>>() {
        @Override
        public void onNext(Object tag, int code, String msg, List<Credit> data) {
            // UIHelper.adapter receives the page, the shared list, the reply code and data, and
            // the list view before the adapter is redrawn.
            UIHelper.adapter(page,mdatalist,code,data,sw_rcy);

            adapter.notifyDataSetChanged();
            ptrRefresh.refreshComplete();
        }

        @Override
        public void onCancel(Object tag, Throwable e) {

        }

        @Override
        public void onError(Object tag, Throwable e) {
            ptrRefresh.refreshComplete();
            // Undoes the load-more increment: if page 3 fails, page goes back to 2 and the next
            // load-more asks for 3 again. loadMoreFinish gets whether the list is empty and keeps
            // more pages enabled.
            if(page>1){
                page--;
                sw_rcy.loadMoreFinish(mdatalist.isEmpty(), true);
            }
        }
    };
    private void initHead() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(header);
        ptrRefresh.addPtrUIHandler(header);

        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page=1;
                new Api(mContext).gb_record(type,page,callback);
            }
        });

    }
    private void initRcy() {
        sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));
        adapter=  new BaseRecyclerAdapter<Credit>(mContext,mdatalist,R.layout.item_gua) {
            @Override
            public void convert(BaseRecyclerHolder holder, Credit item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_name,item.getMsg());
                holder.setText(R.id.tv_time,item.getCreated_at());
                // This text is overwritten by the branch below, which adds a color to the same
                // sign.
                holder.setText(R.id.tv_dou,item.getType() ==3?"+"+item.getNum() :"-"+item.getNum());

                // Type 3 shows as a gain, "+" in #f08597; any other type shows "-" in #a8c78b. Num
                // 10 with type 3 shows "+10".
                if(item.getType() ==3){
                    holder.setTextandColor(R.id.tv_dou,"+"+item.getNum(),"#f08597");

                }else {
                    holder.setTextandColor(R.id.tv_dou,"-"+item.getNum(),"#a8c78b");
                }
            }
        };
        sw_rcy.useDefaultLoadMore();
        sw_rcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {

                // The pre-increment raises the stored page before the call, so the request and the
                // field agree.
                new Api(mContext).gb_record(type,++page,callback);
            }
        });

        // Tells the load-more footer the list is not empty and more may follow, so reaching the
        // end triggers onLoadMore.
        sw_rcy.loadMoreFinish(false, true);
        sw_rcy.addItemDecoration(UIHelper.getDiver(mContext, 4));
        sw_rcy.setAdapter(adapter);
    }


}
