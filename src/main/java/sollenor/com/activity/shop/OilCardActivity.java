/*
 * Shows a paged list of fuel stations from Api.TuanOilList, with pull-to-refresh, load-more and
 * three drop-down filters for distance, oil number and sort order. allowData requests the first
 * page and also loads the oil-number catalogue into oilInfoLists, which the oil-number popup later
 * renders. Each pull-to-refresh and each filter choice resets page to 1 and resends the request
 * with the current oilNo, sort, distance and the lat/lng from a one-shot AMap location. All of
 * these go through the shared field callback, which rebuilds oilLists. Tapping a row opens
 * OilDetailActivity, which reads the row's OilList back as a Serializable extra.
 */
package sollenor.com.activity.shop;

import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.domain.OilInfoList;
import sollenor.com.domain.OilList;
import sollenor.com.domain.OilRestFul;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OilCardActivity extends BaseCordinActivity {


    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.sw_oil)
    SwipeRecyclerView sw_oil;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    @BindView(R.id.rg)
    RadioGroup rg;
    /**
     * 1-based page number sent with each request for 10 rows. Load-more increments it; refresh and
     * filter changes reset it to 1.
     */
    private int page = 1;
    /**
     * Backing list of oilListAdapter, which is built over this same instance, so it is cleared and
     * refilled in place rather than reassigned.
     */
    private List<OilList> oilLists = new ArrayList<>();
    /**
     * Oil-number catalogue from GetOilNoList: one entry per oil type, each holding its oil
     * numbers. It is rendered by the rb2 popup.
     */
    private List<OilInfoList> oilInfoLists = new ArrayList<>();
    private BaseRecyclerAdapter<OilList> oilListAdapter;
    private BaseRecyclerAdapter<OilInfoList> oilInfoAdapter;
    /**
     * Set as strings by the location listener, and null until a fix with error code 0 arrives.
     * Refresh and filter requests send them as they are.
     */
    public String lat, lng;
    /**
     * Current filters sent with every list request. They start as oil number "92", distance "700"
     * and sort "distance", and the popups overwrite them.
     */
    private String oilNo = "92";
    private String distance = "700";
    private String sort = "distance";
    private AMapLocationClient mLocationClient;
    /**
     * Shared by refresh and filter requests, which always ask for page 1. It ends the refresh
     * spinner and rebuilds oilLists from scratch, so its result holds only the first page.
     */
    private RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            ptrRefresh.refreshComplete();
            oilLists.clear();
            OilRestFul result = JsonUtil.toObject(response,OilRestFul.class);
            // A non-200 code leaves oilLists empty, because it was already cleared above.
            if (result.getCode()==200){
                List<OilList> list = JsonUtil.toList(result.getResult(),OilList.class);
                oilLists.addAll(list);
            }else{
                ptrRefresh.refreshComplete();
            }
            // Runs on both branches, so a failed code still shows the cleared list.
            oilListAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            ptrRefresh.refreshComplete();
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_oilcard;
    }

    @Override
    public void allowData() {
        // Also called from load-more after page is incremented, so the loading view appears again
        // for each extra page.
        statusLayoutManager.showLoading();
        // Sends empty strings in place of lng and lat, unlike the refresh and filter requests,
        // which send the located coordinates.
        new Api(mContext).TuanOilList(page,10,oilNo,sort,distance,"","",new RxStringCallback(){
            @Override
            public void onNext(Object tag, String response) {
                // Only page 1 replaces the list; later pages append to it. For example, page 2
                // adds rows 11 to 20 after the first 10.
                if (page == 1) {
                    oilLists.clear();
                }
                OilRestFul result = JsonUtil.toObject(response,OilRestFul.class);
                if (result.getCode()==200){
                    List<OilList> list = JsonUtil.toList(result.getResult(),OilList.class);
                    oilLists.addAll(list);
                    statusLayoutManager.showContent();
                    oilListAdapter.notifyDataSetChanged();
                    // Reports that the list is not empty and that more may follow, so the
                    // load-more listener fires again at the bottom. The size check there then
                    // decides whether to fetch.
                    sw_oil.loadMoreFinish(false,true);
                }else{
                    statusLayoutManager.showEmptyData();
                }
            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {
                statusLayoutManager.showError();
            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

            }
        });
        //GetOilNoList
        new Api(mContext).GetOilNoList(new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                // Either of the two requests in allowData can lift the loading view, because this
                // one also switches to content on success.
                OilRestFul result = JsonUtil.toObject(response,OilRestFul.class);
                if (result.getCode()==200){
                    List<OilInfoList> list = JsonUtil.toList(result.getResult(),OilInfoList.class);
                    // The catalogue is replaced as a whole, so a repeated call does not duplicate
                    // oil types.
                    oilInfoLists.clear();
                    oilInfoLists.addAll(list);
                    statusLayoutManager.showContent();
                }else{
                    statusLayoutManager.showEmptyData();
                }
            }

            // Errors are ignored here, so oilInfoLists keeps its previous contents, which are
            // empty on the first load.
            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {

            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

            }
        });
    }

    @Override
    public void initView() {
        // Starts the one-shot location before the list is set up. lat and lng stay null until it
        // reports.
        initLocation();
        setStatus(rl_home);
        setTitle("加油站列表");
        initHeader();
        initCard();
        rb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        rb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        rb3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Binds the list adapter over oilLists. Each row shows the station name, the oil name, the gun
     * price, the struck-through official price, the address and the distance.
     */
    private void initCard() {
        sw_oil.setLayoutManager(new LinearLayoutManager(mContext));
        oilListAdapter = new BaseRecyclerAdapter<OilList>(mContext, oilLists, R.layout.item_oilcard) {
            @Override
            public void convert(BaseRecyclerHolder holder, OilList item, int position, boolean isSelected) {
                TextView tv_price = holder.getView(R.id.tv_price);
                // Strikes through the official price text that is shown beside the gun price.
                tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.setText(R.id.tv_title,item.getGasname());
                holder.setText(R.id.tv_type,""+item.getShowprice().getOilname());
                holder.setTextBackground(R.id.tv_type,R.drawable.bg_grey);
                holder.setText(R.id.tv_price_real,"¥"+item.getShowprice().getPricegun());
                holder.setText(R.id.tv_price,"国标价¥"+item.getShowprice().getPriceofficial());
                holder.setText(R.id.tv_address,item.getGasaddress());
                DecimalFormat df = new DecimalFormat("0.00");
                // The cast makes this a float division. For example, 1234 becomes 1.234 and is
                // shown as "1.23km".
                float mi = (float)item.getDistance()/1000;
                holder.setText(R.id.ib_distance,df.format(mi) +"km");
                holder.setViewClickLisenter(R.id.ll_main, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the tapped item under "listdetail", the key OilDetailActivity
                        // reads; "positon" is sent with the key spelled as it stands.
                        startActivity(new Intent(mContext,OilDetailActivity.class).putExtra("positon",position).putExtra("listdetail",item));
                    }
                });
            }
        };
        sw_oil.useDefaultLoadMore();
        sw_oil.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more stops once the last page came back with fewer than 10 rows.
                if (oilLists.size() < page * 10){
                    sw_oil.loadMoreFinish(false,true);
                }else{
                    // For example, page 1 returning exactly 10 rows fails the check (10 < 10 is
                    // false), so page becomes 2 and allowData appends the next 10.
                    page ++;
                    allowData();
                }
            }
        });
        // Initial footer state before any data arrives: the list is not empty and more may follow.
        sw_oil.loadMoreFinish(false,true);
        sw_oil.setAdapter(oilListAdapter);
    }

    /**
     * Uses the classic header both as the header view and as a UI handler, so it follows the pull
     * progress.
     */
    private void initHeader() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(header);
        ptrRefresh.addPtrUIHandler(header);
        // Horizontal drags are not taken as pulls.
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh resets paging and goes through the shared callback, which ends the
                // spinner on both success and error.
                page =1;
                new Api(mContext).TuanOilList(page,10,oilNo,sort,distance,lng,lat,callback);
            }
        });
    }

    /**
     * Requests a single high-accuracy fix with a 30000 ms HTTP timeout. The listener stores the
     * coordinates only when the error code is 0; otherwise lat and lng keep their previous values.
     */
    public void initLocation() {
        //声明AMapLocationClient类对象
        mLocationClient = null;
        //声明定位回调监听器
        AMapLocationListener mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation.getErrorCode() == 0) {
                    // Concatenating with "" turns the double into its decimal string, for example
                    // 31.2 becomes "31.2".
                    lat = amapLocation.getLatitude() + "";//获取纬度
                    lng = amapLocation.getLongitude() + "";//获取经度
                }
            }
        };
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //声明AMapLocationClientOption对象
        AMapLocationClientOption mLocationOption = null;
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取一次定位结果：
        mLocationOption.setOnceLocation(true);
        //设置请求超时时间
        mLocationOption.setHttpTimeOut(30000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();

    }

    @Override
    protected void onDestroy() {
        // The client is stopped and released before the superclass teardown; it is null only if
        // initView never ran.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }


    @Override
    public void initClick() {
        // Each of the three radio buttons opens its own popup, anchored below rg. Choosing a tag
        // stores the new filter and reloads page 1 through UpDataItem.
        UIHelper.preventRepeatedClick(rb1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View popView = LayoutInflater.from(mContext).inflate(R.layout.item_pop_oil_select, null);
                // The popup matches the parent's width, is fixed at 300 pixels high and is
                // focusable.
                final PopupWindow popWnd = new PopupWindow(popView,
                        ViewGroup.LayoutParams.MATCH_PARENT, 300, true);
                popWnd.setTouchable(true);
                final FlowTagLayout ft = popView.findViewById(R.id.ft);
                String[] items = new String[]{"6km内","10km内","15km内","20km内","50km内"};
                ft.setItems(items);
                ft.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
                    @Override
                    public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                        // "6km内" sends 6: the distance is in km, as the default 700 is.
                        distance = items[position].replace("km内", "");
                        // Each tag selection immediately requeries with the new distance and the
                        // other filters unchanged.
                        UpDataItem();
                    }
                });
                popWnd.showAsDropDown(rg);
            }
        });
        UIHelper.preventRepeatedClick(rb2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View popView = LayoutInflater.from(mContext).inflate(R.layout.item_pop_oil, null);
                final PopupWindow popWnd = new PopupWindow(popView,
                        ViewGroup.LayoutParams.MATCH_PARENT, 300, true);
                popWnd.setTouchable(true);
                SwipeRecyclerView oilInfoRecycler = popView.findViewById(R.id.sv);
                oilInfoRecycler.setLayoutManager(new LinearLayoutManager(mContext));
                // A new adapter is built over the shared oilInfoLists each time the popup opens.
                // If the catalogue has not loaded yet, the popup has no rows.
                oilInfoAdapter = new BaseRecyclerAdapter<OilInfoList>(mContext, oilInfoLists, R.layout.item_oil_info) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, OilInfoList item, int position, boolean isSelected) {
                        TextView tvTitle = holder.getView(R.id.tv_title);
                        FlowTagLayout flowTag = holder.getView(R.id.ft_item);
                        tvTitle.setText(item.getOiltypename());
                        List<String> strings = new ArrayList<>();
                        // one tag per oil number of this oil type
                        if (item.getOilnos() != null) {
                            for (OilInfoList.Oilnos oilno : item.getOilnos()) {
                                strings.add(oilno.getOilname());
                            }
                        }
                        // Each oil type gets its own tag row, so tag positions index that type's
                        // oil numbers.
                        String[] items = strings.toArray(new String[0]);
                        flowTag.setItems(items);
                        flowTag.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
                            @Override
                            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                                // Sends the oil number's code rather than its display name. The
                                // tag position matches the list index because the tags were built
                                // in order from the same getOilnos list.
                                oilNo = item.getOilnos().get(position).getOilno();
                                UpDataItem();
                            }
                        });
                    }
                };
                oilInfoRecycler.setAdapter(oilInfoAdapter);
                popWnd.showAsDropDown(rg);
            }
        });
        UIHelper.preventRepeatedClick(rb3, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View popView = LayoutInflater.from(mContext).inflate(R.layout.item_pop_oil_select, null);
                final PopupWindow popWnd = new PopupWindow(popView,
                        ViewGroup.LayoutParams.MATCH_PARENT, 300, true);
                popWnd.setTouchable(true);
                final FlowTagLayout ft = popView.findViewById(R.id.ft);
                String[] items = new String[]{"智能排序","价格优先","距离优先"};
                ft.setItems(items);
                ft.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
                    @Override
                    public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                        // Only position 1 ("价格优先") selects "price"; positions 0 and 2 both send
                        // "distance".
                        sort = position == 1 ? "price" : "distance";
                        UpDataItem();
                    }
                });
                popWnd.showAsDropDown(rg);
            }
        });
    }

    /**
     * Restarts from page 1 with the current filters and coordinates. The shared callback then
     * replaces the list.
     */
    private void UpDataItem() {
        page = 1;
        new Api(mContext).TuanOilList(page,10,oilNo,sort,distance,lng,lat,callback);
    }
}
