/*
 * Shows LiveLog entries from Api.getShortLive in a two-column grid, filtered by a category id and
 * keywords that survive recreation through the fragment arguments. Requests come from initData,
 * from pull-to-refresh (page 1) and from load-more (next page), and all of them share page and
 * mdatalist. The callback passes each reply, including its state, to UIHelper.adapterState and
 * redraws. setKeywords can change the filter later and, once the grid exists, restarts from page
 * 1. Tapping a card opens ShortVideoMainFragment with the entry id.
 */
package sollenor.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.tamic.novate.Throwable;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseFragment;
import sollenor.com.base.RxDataListResultCallBack;
import sollenor.com.domain.LiveLog;
import sollenor.com.second.shortvideo.fragment.ShortVideoMainFragment;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class GoodFragment extends BaseFragment {

    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    private BaseRecyclerAdapter<LiveLog> adapter;

    private List<LiveLog> mdatalist= new ArrayList<>();
    /**
     * Page of the latest request: refresh resets it to 1, and load-more adds 1 before calling.
     */
    private int page=1;
    /**
     * Defaults to an empty string so a fragment built without keywords never sends null.
     */
    private String keywords="";

    /**
     * Used when the system recreates the fragment; cateId and keywords are then read back in
     * onCreate.
     */
    public GoodFragment(){

    }

    private RxDataListResultCallBack<List<LiveLog>> listCallback = new RxDataListResultCallBack<List<LiveLog>>() {
        @Override
        public void onMindNext(Object tag, int id, String msg, int state, List<LiveLog> data) {

            // UIHelper.adapterState gets the page, the shared list, the reply id and data, the
            // list view and the state; the grid is redrawn afterwards.
            UIHelper.adapterState(page,mdatalist, id, data,sw_rcy, state);
            adapter.notifyDataSetChanged();
            ptrRefresh.refreshComplete();
        }

        @Override
        public void onError(Object tag, Throwable e) {
            // On failure the grid is redrawn from the current list and the spinner stopped.
            adapter.notifyDataSetChanged();

            ptrRefresh.refreshComplete();

        }

        @Override
        public void onCancel(Object tag, Throwable e) {

        }
    };

    /**
     * Category id sent with every getShortLive request.
     */
    private String cateId;
    public GoodFragment(String cateId,String keywords){
        this.cateId=cateId;
        this.keywords=keywords;
        Bundle args = new Bundle();
        args.putString("cateId", this.cateId);
        args.putString("keywords", this.keywords);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that the system recreates gets its constructor's values back from its
        // arguments.
        if (savedInstanceState != null) {
            cateId = getArguments().getString("cateId");
            keywords = getArguments().getString("keywords");
        }
    }

    /**
     * adapter is non-null only after initRcy. Before the views exist, new keywords are just stored
     * and picked up by initData. After that, autoRefresh runs the pull-down handler, which resets
     * page to 1 and reloads.
     */
    public void setKeywords(String keywords) {
        this.keywords = keywords;
        if(adapter !=null){
            ptrRefresh.autoRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_good;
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
        new Api(mContext).getShortLive(page,cateId,keywords,listCallback);

    }
    private void initHead() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(header);
        ptrRefresh.addPtrUIHandler(header);

        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page=1;
                new Api(mContext).getShortLive(page,cateId,keywords,listCallback);
            }
        });

    }
    private void initRcy() {
        // Two cards per row.
        sw_rcy.setLayoutManager(new GridLayoutManager(mContext, 2));

        adapter= new BaseRecyclerAdapter<LiveLog>(mContext,mdatalist, R.layout.item_good) {
            @Override
            public void convert(BaseRecyclerHolder holder, LiveLog item, int position, boolean isScrolling) {
                XUILinearLayout xui = (XUILinearLayout) holder.getView(R.id.xui);
                // Rounds each card by 4dp with a 2dp shadow at 0.25 alpha, converted to pixels for
                // the device.
                xui.setRadiusAndShadow(DensityUtils.dp2px(4.0F), DensityUtils.dp2px(2.0F), 0.25f);

                // ic_placeholder and df are passed as the fallback images for the cover and the
                // avatar.
                holder.setImageByUrl(R.id.img_cover, item.getCover(),R.drawable.ic_placeholder);
                holder.setImageByUrl(R.id.img_head,item.getAvatar(),R.drawable.df);
                // Concatenating with an empty string turns the numeric count into text for
                // setText.
                holder.setText(R.id.tv_num,""+item.getNum());
                holder.setText(R.id.tv_tag,item.getCate());
                holder.setText(R.id.tv_title,item.getTitle());
                holder.setText(R.id.tv_name,item.getNickname());
                holder.setViewClickLisenter(R.id.ll_main, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id goes out as a string extra, so id 42 becomes "42".
                        GoodFragment.this.startActivity(new Intent(mContext, ShortVideoMainFragment.class)
                        .putExtra("id",""+item.getId()));
                    }
                });
            }
        };
        sw_rcy.useDefaultLoadMore();
        sw_rcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                page=page+1;
                new Api(mContext).getShortLive(page,cateId,keywords,listCallback);
            }
        });

        // Marks the list as non-empty with more to load, so reaching the end triggers onLoadMore.
        sw_rcy.loadMoreFinish(false, true);
        sw_rcy.setAdapter(adapter);
    }
}
