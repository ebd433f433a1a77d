/*
 * Shows Common records from Api.bill in a pull-to-refresh list, chosen by an int type that
 * survives recreation through the fragment arguments. initView sets up the refresh header and the
 * adapter over mdataList. initData and every pull-down call Api.bill with type and page, and the
 * shared callback passes the reply to UIHelper.adapter, stops the spinner and redraws. The
 * callback touches adapter and ptrRefresh, so initView must have run before any reply arrives.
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
import sollenor.com.domain.Common;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ExchangeFragment extends BaseFragment {

    @BindView(R.id.sw_rcy)
    SwipeRecyclerView swRcy;
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    /**
     * Page sent with each request; only set to 1 in this class, so every call asks for the first
     * page.
     */
    private int page = 1;
    private BaseRecyclerAdapter<Common> adapter;
    /**
     * Backing list shared by the adapter and UIHelper.adapter; the adapter reads it on each
     * redraw.
     */
    private List<Common> mdataList= new ArrayList<>();

    private int type;



    /**
     * Used when the system recreates the fragment; type is then restored in onCreate.
     */
    public ExchangeFragment(){

    }

    /**
     * type is passed to every Api.bill call.
     */
    public ExchangeFragment(int  type){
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

    private RxMindListCallBack<List<Common>> callback= new RxMindListCallBack<List<Common>>() {
        @Override
        public void onNext(Object tag, int code, String msg, List<Common> data) {
            // UIHelper.adapter gets the page, the shared list, the reply code and data, and the
            // list view; the spinner is stopped and the adapter redrawn after it.
            UIHelper.adapter(page,mdataList,code,data,swRcy);
            ptrRefresh.refreshComplete();
            adapter.notifyDataSetChanged();

        }

        @Override
        public void onCancel(Object tag, Throwable e) {

        }

        @Override
        public void onError(Object tag, Throwable e) {
            // On failure only the spinner stops, so the list keeps what it showed before.
            ptrRefresh.refreshComplete();

        }
    };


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

        new Api(mContext).bill(type,page,callback);
    }
    private void initHead() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(header);
        ptrRefresh.addPtrUIHandler(header);

        // Horizontal drags don't start a refresh, so sideways swipes in the list aren't taken as
        // pull-downs.
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down always reloads from the first page.
                page=1;
                new Api(mContext).bill(type,page,callback);

            }
        });

    }
    private void initRcy() {
        swRcy.setLayoutManager(new LinearLayoutManager(mContext));
        // Each row uses item_text_commsion; convert fills it from one Common.
        adapter = new BaseRecyclerAdapter<Common>(mContext,mdataList,R.layout.item_text_commsion) {
            @Override
            public void convert(BaseRecyclerHolder holder, Common item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_time,item.getCreated());
                holder.setText(R.id.tv_title,item.getTitle());
                // Deductions are compared as the exact text "0.00", so a zero written as "0" would
                // still show a bracket; a value of "1.50" shows up as a labelled bracket
                // containing 1.50.
                if(!item.getPlatform_deduct().equalsIgnoreCase("0.00")){
                    holder.setText(R.id.tv_title2,"（平台"+item.getPlatform_deduct()+")");
                }else{
                    holder.setText(R.id.tv_title2,"");
                }
                if(!item.getCommission_deduct().equalsIgnoreCase("0.00")){
                    holder.setText(R.id.tv_title3,"（分销"+item.getCommission_deduct()+")");
                }else{
                    holder.setText(R.id.tv_title3,"");
                }

                // This plain value is replaced by one of the three branches below.
                holder.setText(R.id.tv_count,item.getMoney());

                // Income 1 prefixes "+" in #ea5467, income 2 prefixes "-" in #2ca43f, and any
                // other value shows the bare amount in #f8ac59; money "5.00" with income 2 shows
                // "-5.00".
                if(item.getIncome() ==1){
                    holder.setTextandColor(R.id.tv_count,"+"+item.getMoney(),"#ea5467");
                }else if(item.getIncome() ==2){
                    holder.setTextandColor(R.id.tv_count,"-"+item.getMoney(),"#2ca43f");

                }else{
                    holder.setTextandColor(R.id.tv_count,item.getMoney(),"#f8ac59");

                }
            }
        };
        swRcy.setAdapter(adapter);
    }
}
