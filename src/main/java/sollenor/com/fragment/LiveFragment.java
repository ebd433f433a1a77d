/*
 * One tab of the live-stream list. Each request to getWaterfallList carries the page, this tab's
 * category id, the type_bar filter, the location and the keyword. UIHelper.FormatHttp turns the
 * reply into a map whose "living" entries and then "live_log" entries are wrapped as
 * RecommendVideoType items tagged LIVING or LIVELOG. The adapter fills each row differently for
 * the two tags. Pull-to-refresh, load-more and refreshData all share page, mdatalist and the one
 * callback, so a reply always lands in whichever page was requested last.
 */
package sollenor.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.orhanobut.logger.Logger;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.activity.HomeActivity;
import sollenor.com.activity.LoginActivity;
import sollenor.com.activity.video.LiveReplayActivity;
import sollenor.com.activity.video.WatchLiveActivity;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseFragment;
import sollenor.com.base.Constan;
import sollenor.com.base.RecommendVideoType;
import sollenor.com.callback.HttpState;
import sollenor.com.domain.CommonLive;
import sollenor.com.domain.Good;
import sollenor.com.domain.LiveLog;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LiveFragment extends BaseFragment {
    /**
     * Filter sent with every request. LiveVideoFragment writes 0, 1 or 2 here from its radio
     * buttons and then refreshes, so a new value takes effect only on the next request.
     */
    public int type_bar;
    @BindView(R.id.sw_rcy)
    com.yanzhenjie.recyclerview.SwipeRecyclerView sw_rcy;
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    private BaseRecyclerAdapter<RecommendVideoType> adapter;
    /**
     * Backing list of the adapter. It is cleared only when page 1 succeeds or when the server
     * reports a failure.
     */
    private List<RecommendVideoType> mdatalist =new ArrayList<>();
    private int page = 1;
    /**
     * Filled in initData from HomeActivity. If the host is another activity, the cast throws, the
     * exception is caught and printed, and both stay null for the requests.
     */
    private String lat,lng;
    /**
     * Private and never reassigned in this class, so every request sends an empty keyword.
     */
    private String keyWord = "";// 搜索关键词
    private RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            Logger.e(response);
            UIHelper.FormatHttp(response, new HttpState() {
                @Override
                public void Success(String jsonStr, Map<String, Object> map) {
                    // A first-page reply replaces the list, while later pages append to it.
                    if (page == 1) {
                        mdatalist.clear();
                    }
                    //分组展示直播
                    JSONArray logArray = (JSONArray) map.get("live_log");
                    JSONArray livingArray = (JSONArray) map.get("living");

                    // 直播 5003 回播 5001
                    if (livingArray != null && livingArray.size() > 0) {
                        List<CommonLive> livegroup = livingArray.toJavaList(CommonLive.class);
                        for (CommonLive live : livegroup) {
                            mdatalist.add(new RecommendVideoType(Constan.RECOMMENDTYPE.LIVING, live));
                        }
                    }
                    if (logArray != null && logArray.size() > 0) {
                        List<LiveLog> loggroup = logArray.toJavaList(LiveLog.class);
                        for (LiveLog log : loggroup) {
                            mdatalist.add(new RecommendVideoType(Constan.RECOMMENDTYPE.LIVELOG, log));
                        }
                    }

                    // When both arrays are missing or empty, load-more is switched off because no
                    // further page is expected; any item at all leaves it on.
                    if ((livingArray == null || livingArray.size() == 0)
                            && (logArray == null || logArray.size() == 0)) {
                        sw_rcy.loadMoreFinish(false, false);
                    } else {
                        sw_rcy.loadMoreFinish(false, true);
                    }
                    adapter.notifyDataSetChanged();
                    ptrRefresh.refreshComplete();

                }
                @Override
                public void Fail(String message) {
                    // The failure branch clears every loaded row, whatever page was asked for, and
                    // stops further load-more.
                    mdatalist.clear();
                    sw_rcy.loadMoreFinish(false, false);
                    adapter.notifyDataSetChanged();
                    ptrRefresh.refreshComplete();
                }
            });
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // Undoes the increment made by onLoadMore, so the failed page is asked for again next
            // time; page 1 stays at 1.
            if (page > 1) {
                page--;
            }
            ptrRefresh.refreshComplete();
            // The first argument marks the list as empty only when nothing is loaded; load-more
            // stays enabled so the user can retry.
            sw_rcy.loadMoreFinish(mdatalist.size() == 0, true);
            UIHelper.showSnackMsg(e.getMessage(), sw_rcy);
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };
    private String id;

    public LiveFragment() {
    }

    /**
     * The numeric category id is stored as a string and saved in the arguments. LiveVideoFragment
     * passes 0L for its "all" tab.
     */
    public LiveFragment(Long id) {
        this.id = id+"";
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

    /**
     * autoRefresh runs the pull-to-refresh handler, which resets page to 1 and requests again.
     */
    @Override
    public void refreshData() {
        super.refreshData();
        ptrRefresh.autoRefresh();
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
    protected void initData() {
        //获取经纬度
        try {
            // The cast succeeds only when the host activity is HomeActivity; otherwise the catch
            // below leaves lat and lng unset.
            lat = ((HomeActivity)getActivity()).lat;
            lng = ((HomeActivity)getActivity()).lng;
        } catch (Exception e) {
            e.printStackTrace();
        }
        new Api(mContext).getWaterfallList(page,id,type_bar,lat,lng,keyWord,callback);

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
                page = 1;
               new Api(mContext).getWaterfallList(page,id,type_bar,lat,lng,keyWord,callback);
            }
        });
    }

    private void initRcy() {
        sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));
        adapter =new BaseRecyclerAdapter<RecommendVideoType>(mContext,mdatalist,R.layout.item_live) {
            @Override
            public void convert(final BaseRecyclerHolder holder, final RecommendVideoType item, final int position,  boolean isScrolling) {
                XUILinearLayout ll_main = holder.getView(R.id.ll_main);
                ll_main.setRadius(DensityUtils.dp2px(5));
                final TextView tv_state = holder.getView(R.id.tv_state);
                final TextView tv_live = holder.getView(R.id.tv_live);
                final TextView tv_num = holder.getView(R.id.tv_num);
                final ImageView img_head = holder.getView(R.id.img_head);
                final ImageView img_cover = holder.getView(R.id.img_cover);
                final ImageView img_vip = holder.getView(R.id.img_vip);
                final TextView tv_sign = holder.getView(R.id.tv_sign);
                final TextView tv_name = holder.getView(R.id.tv_name);
                LinearLayout fl = holder.getView(R.id.fl);
                // Rows are recycled, so the previous item's click listener is cleared before
                // either branch installs its own.
                holder.setViewClickLisenter(R.id.ll_main,null);//重置点击事件
                tv_name.setVisibility(View.VISIBLE);
                // A recycled row may still hold the goods thumbnails of an earlier live item, so
                // the strip is emptied and hidden on every bind.
                fl.removeAllViews();
                fl.setVisibility(View.GONE);
                // Only LIVELOG rows are treated as replays; every other tag is cast to CommonLive
                // and drawn as a live broadcast.
                if(item.getType()==Constan.RECOMMENDTYPE.LIVELOG){
                    tv_state.setSelected(false);
                    final LiveLog obj = (LiveLog) item.getObj();
                    tv_state.setText("回播");
                    tv_live.setText(obj.getReal_num()+"在看");
                    tv_num.setText(obj.getTotal_num()+"");
                    tv_sign.setText(obj.getNickname());
                    tv_name.setText(obj.getTitle());
                    GlideUtils.into(mContext,obj.getAvatar(),img_head,R.drawable.df);
                    GlideUtils.into(mContext,obj.getCover(),img_cover,R.drawable.df_zb);
                    // The VIP badge shows only when level_id equals 1.
                    holder.setViewsVisable(R.id.img_vip,obj.getLevel_id()==1);
                    holder.setViewClickLisenter(R.id.ll_main, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the replay screen with the replay's id passed as a string
                            // extra.
                            startActivity(new Intent(mContext,LiveReplayActivity.class).putExtra("id",obj.getId()+""));
                        }
                    });
                }else{
                    tv_state.setSelected(true);
                    final CommonLive obj = (CommonLive) item.getObj();
                    tv_sign.setText(obj.getUser().getNickname());
                    tv_num.setText(obj.getLive().getFic_num()+"");
                    tv_name.setText(obj.getLive().getTitle());
                    tv_live.setText(obj.getLive().getReal_num()+"在看");
                    holder.setViewsVisable(R.id.img_vip,obj.getUser().getLevel_id()==1);
                    GlideUtils.into(mContext,obj.getLive().getCover(),img_cover,R.drawable.df_zb);
                    GlideUtils.into(mContext,obj.getUser().getAvatar(),img_head,R.drawable.df);
                    tv_state.setText("直播中");
                    holder.setViewClickLisenter(R.id.ll_main, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Watching a live broadcast needs a logged-in user; without one the
                            // tap opens the login screen instead.
                            if(UIHelper.isLogin()){
                                startActivity(new Intent(mContext,WatchLiveActivity.class).putExtra("id",obj.getLive().getId()+""));
                            }
                            else{
                                startActivity(new Intent(mContext, LoginActivity.class));
                            }


                        }
                    });
                    // With more than 2 goods, only the first three thumbnails are shown, and the
                    // third carries goods_num as its count badge. For example, goods_num 7 with 5
                    // goods listed gives three thumbnails, the third marked "7"; 2 goods give two
                    // thumbnails with no badge.
                    if(obj.getGoods_num()>0){
                        List<Good> goodArr =obj.getGoods();
                        fl.setVisibility(View.VISIBLE);
                        if(goodArr.size()>2){
                            for (int x =0; x<3; x++) {
                                if (x == 2) {
                                    fl.addView( flexChildView(goodArr.get(x),obj.getGoods_num()));
                                }else
                                    fl.addView( flexChildView(goodArr.get(x),0));
                            }
                        }else{
                            for(Good c : goodArr){
                                fl.addView(flexChildView(c,0));
                            }
                        }
                    }else{
                        fl.setVisibility(View.GONE);
                    }
                }
            }
        };
        sw_rcy.useDefaultLoadMore();
        sw_rcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is raised before the request; onError lowers it again if the request fails.
                page = page+1;
                new Api(mContext).getWaterfallList(page,id,type_bar,lat,lng,keyWord,callback);
            }
        });
        // The list_head layout sits above the rows and is not part of mdatalist.
        sw_rcy.addHeaderView(Headview());
        // Marks the list as non-empty with more to come, so load-more works before the first
        // reply.
        sw_rcy.loadMoreFinish(false, true);
        sw_rcy.setAdapter(adapter);
    }

    /**
     * Builds one goods thumbnail for the strip. A num of 0 hides the count overlay; any other
     * value is shown in it as text.
     */
    private View flexChildView(Good common, int num) {

        View view= LayoutInflater.from(mContext).inflate(R.layout.item_flex_child, null);
        ImageView img= (ImageView) view.findViewById(R.id.img);
        TextView tv_num=view.findViewById(R.id.tv_num);
        RelativeLayout rl_home = (RelativeLayout)view.findViewById(R.id.rl_home);
        if(num==0)
            rl_home.setVisibility(View.GONE);
        else{
            rl_home.setVisibility(View.VISIBLE);
            tv_num.setText(num+"");
        }

        GlideUtils.into(mContext,common.getThumb(),img,R.drawable.df_good);
        return view;
    }

    private View Headview() {
        return LayoutInflater.from(mContext).inflate(R.layout.list_head,null);
   }
}
