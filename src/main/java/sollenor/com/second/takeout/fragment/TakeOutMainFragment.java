/*
 * Builds the takeout home screen: a header list of typed sections, loaded from the bundled
 * takeOutMainTag.json, above a paged list of shops. A pull-to-refresh sends four requests. Home
 * info, news and the recommended shops go to callback, which tells them apart by tag and feeds the
 * header adapter. Page 1 of the normal shop list goes to mainCallback, which hands the rows, mPage
 * and the status to UIHelper.adapter. Load-more raises mPage and asks for the next page, and a
 * failure lowers it again. Tapping the address opens the school selection screen once home info
 * has loaded.
 */
package sollenor.com.second.takeout.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.textview.badge.Badge;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseFragment;
import sollenor.com.domain.Ban;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.base.bean.BaseBean3;
import sollenor.com.second.icallback.RequestCallBack;
import sollenor.com.second.shop.bean.ShopNewsBean;
import sollenor.com.second.shop.bean.ViewTypeItemBean;
import sollenor.com.second.takeout.activity.TakeOutStoreSchoolSelectActivity;
import sollenor.com.second.takeout.adapter.TakeOutMainViewTypeAdapter;
import sollenor.com.second.takeout.adapter.TakeOutShopAdapter;
import sollenor.com.second.takeout.bean.TakeOutBean;
import sollenor.com.second.takeout.bean.TakeOutShopBean;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.ResourceUtils;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class TakeOutMainFragment extends BaseFragment {

    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.cl_head)
    ConstraintLayout cl_head;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    @BindView(R.id.tv_address)
    TextView tv_address;

    private TakeOutMainViewTypeAdapter mTakeOutMainViewTypeAdapter;
    /**
     * Filled once from the asset file in initView; server responses only pass extra data to the
     * header adapter and never change these rows.
     */
    private List<ViewTypeItemBean> mViewTypeItemBeans = new ArrayList<>();//首页展示的依赖类
    private List<TakeOutShopBean> mTakeOutShopBeans = new ArrayList<>(); //正常列表
    private TakeOutShopAdapter mTakeOutShopAdapter;

    private List<Ban> mBans = new ArrayList<>();
    /**
     * Null until the first successful getTakeOut response, which is why the address click checks
     * it.
     */
    private TakeOutBean mTakeOutBean;
    private Badge badge;
    /**
     * The list inside the header view. It is found in the inflated header layout and is a
     * different view from the bound sw_rcy field.
     */
    SwipeRecyclerView sw_head;

    /**
     * Page number of the normal shop list: 1 after a refresh, one higher for each load-more, and
     * one lower after a failed request while above 1.
     */
    private int mPage = 1;

    /**
     * Shared by tv_address and the header adapter, so clicks from header rows also arrive here;
     * any id other than R.id.tv_address does nothing.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_address://地址

                    //切换学校
                    if (mTakeOutBean == null) {
                        break;
                    }
                    // Passes the current school info under "obj" to the selection screen.
                    startActivity(new Intent(mContext, TakeOutStoreSchoolSelectActivity.class).putExtra("obj", mTakeOutBean.getSchoolInfo()));
                    break;
            }
        }
    };

    @Override
    public void initView() {

        initStatusBar();
        String basejson = ResourceUtils.getOriginalFundData(mContext, "takeOutMainTag.json");
        mViewTypeItemBeans.addAll(JsonUtil.toList(basejson, ViewTypeItemBean.class));

        UIHelper.initHead(mContext, ptrRefresh, new RequestCallBack() {
            @Override
            public void doCallback(String msg) {

                new Api(mContext).getTakeOut(callback);
                new Api(mContext).getTakeOutNews(callback);
                // true with a null page asks for the recommended shops; this response goes to
                // callback, unlike the paged request below.
                new Api(mContext).getTakeOutShops(true,null, callback);

                // The reset must come before the request, because mainCallback reads mPage when
                // the response arrives.
                mPage = 1;
                new Api(mContext).getTakeOutShops(false, mPage, mainCallback);
            }
        });

        UIHelper.initRcy(mContext, sw_rcy, new RequestCallBack() {
            @Override
            public void doCallback(String msg) {
                // The page is raised before the request and lowered again on a network error.
                mPage += 1;
                new Api(mContext).getTakeOutShops(false, mPage, mainCallback);
            }
        });

        //正常的列表
        mTakeOutShopAdapter = new TakeOutShopAdapter(mContext, mTakeOutShopBeans);

        sw_rcy.setHasFixedSize(true);
        sw_rcy.setAdapter(mTakeOutShopAdapter);
        sw_rcy.setBackgroundColor(0xfff4f4f4);

        // The header view is added as the first item of the shop list, so the sections scroll
        // together with the shops.
        sw_rcy.addHeaderView(initHeadRcy());

        tv_address.setOnClickListener(listener);


    }

    private void initStatusBar() {

        int statusBarHeight = StatusBarUtils.getStatusBarHeight(mContext);
        // Only margin-type params can take the offset; the head bar is pushed down by the status
        // bar height, and other params are left unchanged.
        if (cl_head.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) cl_head.getLayoutParams()).setMargins(0, statusBarHeight, 0, 0);
        }

    }

    private View initHeadRcy() {

        // The list is passed as parent only to supply layout params; false keeps the view detached
        // until addHeaderView adds it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_shop_child_list_button, sw_rcy, false);
        sw_head = view.findViewById(R.id.sw_rcy);
        sw_head.setLayoutManager(new LinearLayoutManager(mContext));
        mTakeOutMainViewTypeAdapter = new TakeOutMainViewTypeAdapter(mContext, mViewTypeItemBeans, listener);
        sw_head.setAdapter(mTakeOutMainViewTypeAdapter);

        return view;
    }


    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.new_takeout_main;
    }

    @Override
    public void initClick() {

    }

    /**
     * Handles the home info, news and recommended shop responses, choosing the branch by comparing
     * the tag, ignoring case, with the matching request name on a new Api. Every successful
     * response ends with one header refresh; an error status shows the server message.
     */
    RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            UIHelper.hideLoading();
            BaseBean baseBean = JsonUtil.toObject(response, BaseBean.class);
            if (UIHelper.CheckStatus(baseBean.getStatus())) {
                if (tag.toString().equalsIgnoreCase(new Api(mContext).getTakeOut)) {

                    mTakeOutBean = ((JSONObject) baseBean.getData()).toJavaObject(TakeOutBean.class);
                    mBans.clear();
                    // The banner list is replaced entirely on each home info response and then
                    // handed to the header adapter.
                    mBans.addAll(mTakeOutBean.getBanner().getData().toJavaList(Ban.class));

                    mTakeOutMainViewTypeAdapter.setTakeOutBean(mTakeOutBean);
                    //banner
                    mTakeOutMainViewTypeAdapter.setBanner(mBans);
                    tv_address.setText(mTakeOutBean.getSchoolInfo().getName());


                } else if (tag.toString().equalsIgnoreCase(new Api(mContext).getTakeOutNews)) {
                    List<ShopNewsBean> shopNewsBeans = ((JSONArray) baseBean.getData()).toJavaList(ShopNewsBean.class);
                    mTakeOutMainViewTypeAdapter.setNews(shopNewsBeans);

                } else if (tag.toString().equalsIgnoreCase(new Api(mContext).getTakeOutShops)) {
                    // The shop response is nested: its data is an object whose own data array
                    // holds the shops.
                    BaseBean3 baseBean3 = ((JSONObject) baseBean.getData()).toJavaObject(BaseBean3.class);
                    List<TakeOutShopBean> takeOutShopBeans = baseBean3.getData().toJavaList(TakeOutShopBean.class);
                    for (TakeOutShopBean takeOutShopBean : takeOutShopBeans) {
                        // Every shop from this request is marked as recommended before the header
                        // adapter receives it.
                        takeOutShopBean.setIs_recommend(true);
                    }
                    mTakeOutMainViewTypeAdapter.setTakeOutShopBeans(takeOutShopBeans);
                }

                mTakeOutMainViewTypeAdapter.notifyDataSetChanged();
            } else {
                UIHelper.showMsg(baseBean.getMsg());
            }
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            UIHelper.hideLoading();
            // Shows the request tag and the error text together on two lines.
            UIHelper.showMsg(tag + " \n" + e);
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {
        }
    };

    /**
     * Receives the pages of the normal shop list, both from pull-to-refresh (page 1) and from
     * load-more.
     */
    RxStringCallback mainCallback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            BaseBean baseBean = JsonUtil.toObject(response, BaseBean.class);
            List<TakeOutShopBean> javaList = new ArrayList<>();
            // When data is null, javaList stays empty, so UIHelper.adapter still gets a list and
            // the refresh still completes.
            if (baseBean.getData() != null) {
                BaseBean3 baseBean3 = ((JSONObject) baseBean.getData()).toJavaObject(BaseBean3.class);
                javaList = baseBean3.getData().toJavaList(TakeOutShopBean.class);
            }

            // The status is passed along with the rows, so UIHelper.adapter receives it even when
            // the response reports an error.
            UIHelper.adapter(mPage, mTakeOutShopBeans, baseBean.getStatus(), javaList, sw_rcy);

            mTakeOutShopAdapter.notifyDataSetChanged();

            ptrRefresh.refreshComplete();
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // Undoes the load-more increment, for example 3 back to 2, so the next load-more asks
            // for page 3 again; page 1 is never lowered.
            if (mPage > 1) {
                mPage -= 1;
            }
            ptrRefresh.refreshComplete();
        }
    };


}
