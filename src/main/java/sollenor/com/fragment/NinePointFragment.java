/*
 * Shows a two-column grid of goods for one `active_id` and `cate_id`, fetched page by page through
 * `Api.SpeacialSale`. A pull-to-refresh resets `page` to 1 and calls `initData`, and that first
 * page clears `mdatalist` before filling it. Scrolling to the end increments `page` and sends the
 * shared `callback`, which only appends. All paths share `page`, `commons` and `mdatalist`, and
 * they end by notifying `goodsAdapter`. When `cate_id` is not "0", `initData` also loads a row of
 * sub-category titles into `titleList`.
 */
package sollenor.com.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.tools.ScreenUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.tamic.novate.Throwable;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.utils.DensityUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.activity.shop.GoodDetailActivity;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseFragment;
import sollenor.com.base.Constan;
import sollenor.com.domain.Common;
import sollenor.com.domain.GoodsItem;
import sollenor.com.domain.RestFul;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.widget.SpacesItemDecoration;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NinePointFragment extends BaseFragment {
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    /**
     * One-based page index shared by refresh, load-more and `initData`. Refresh sets it to 1,
     * load-more raises it before its request, and a failed load-more lowers it again.
     */
    private int page = 1;
    private String keyWords = "";
    @BindView(R.id.sw_good)
    SwipeRecyclerView sw_title;
    /**
     * Holds the most recently parsed page of goods. Each response overwrites it before its items
     * are copied into `mdatalist`.
     */
    private List<GoodsItem> commons;
    /**
     * Backing list for `goodsAdapter`. It is only changed in place (`clear` or `addAll`), and each
     * change is followed by `notifyDataSetChanged`.
     */
    private List<GoodsItem> mdatalist = new ArrayList<>();
    private boolean check;
    @BindView(R.id.ml_good)
    LinearLayout ml_good;

    private int poType;
    @Override
    protected void initView() {
        initHead();
        initGoods();

    }



    private void initGoods() {
        sw_title.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Each grid cell shows a badge image, a bottom label and image, a cover, a title, and two
        // prices.
        goodsAdapter = new BaseRecyclerAdapter<GoodsItem>(mContext, mdatalist, R.layout.item_nine) {
            @Override
            public void convert(BaseRecyclerHolder holder, final GoodsItem item, int position, boolean isScrolling) {
                ImageView imageView = holder.getView(R.id.img_baoyou);
                ImageView  imgNine = holder.getView(R.id.img_nine);
                TextView tv_gadi = holder.getView(R.id.tv_guadi);
                LinearLayout ll_dk = holder.getView(R.id.ll_dk);
                holder.setImageByUrl(R.id.img_baoyou,item.getTop_img(), R.drawable.def_qq);
                holder.setText(R.id.tv_buy, item.getBottom_name());
                holder.setImageByUrl(R.id.img_nine, item.getBottom_img(), R.drawable.ic_placeholder);
                holder.setImageByUrl(R.id.img_cover, item.getThumb(), R.drawable.ic_placeholder);
                // `marketprice` is the price shown as current, while `productprice` below is drawn
                // with a strike-through as the old price.
                holder.setText(R.id.tv_price, "￥" + item.getMarketprice());
                holder.setImageByUrl(R.id.img_cover, item.getThumb(), R.drawable.ic_placeholder);
                TextView tv_salenum = holder.getView(R.id.tv_sale_num);
                holder.setText(R.id.tv_title, item.getTitle());
                holder.setText(R.id.tv_sale_num, "￥" + item.getProductprice());
                // Setting the paint flags replaces the existing flags, so anti-aliasing is set
                // again next to the strike-through.
                tv_salenum.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                holder.setViewClickLisenter(R.id.ll_main, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The goods id is turned into a string by concatenating it with "" and
                        // passed under the key "id".
                        startActivity(new Intent(mContext, GoodDetailActivity.class).putExtra("id", item.getId() + ""));
                    }
                });
            }
        };
        sw_title.useDefaultLoadMore();
        sw_title.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request so the shared callback's results belong to
                // the next page. `onError` undoes this step.
                page++;
                new Api(mContext).SpeacialSale(active_id,cate_id,keyWords, page,callback);
            }
        });
        // Arms load-more from the start by reporting non-empty data with more to come.
        sw_title.loadMoreFinish(false, true);
        sw_title.setAdapter(goodsAdapter);
    }

    /**
     * Handles load-more responses only. Unlike `initData` it never clears, so each successful page
     * is appended after the earlier ones.
     */
    private RxStringCallback callback = new RxStringCallback() {

        @Override
        public void onNext(Object tag, String response) {
            Logger.e(response);
            RestFul restFul = JsonUtil.toObject(response, RestFul.class);
            if (restFul.getStatus() == Constan.PHPRequest.SUCCESS || restFul.getStatus() == Constan.PHPRequest.SUCCESS2) {
                Map<String, Object> data = JsonUtil.toLinkMap(restFul.getData());
                // Goods are expected under `data.active_goods.data` as a JSON array, and that
                // array is re-serialised and parsed into `GoodsItem` objects.
                JSONArray  jsonArray = (JSONArray) ((JSONObject) (data.get("active_goods"))).get("data");
                commons = JsonUtil.toList(JsonUtil.toJsonString(jsonArray), GoodsItem.class);
                // An empty page tells the list there is nothing more, so load-more stops until a
                // refresh re-arms it.
                if (commons.size() == 0) {
                    sw_title.loadMoreFinish(false, false);
                } else {
                    sw_title.loadMoreFinish(false, true);
                    mdatalist.addAll(commons);
                }
            }
            // Runs whether or not the status was a success, so the refresh indicator and list are
            // always updated after a response.
            ptrRefresh.refreshComplete();
            goodsAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(Object tag, Throwable e) {
            // Rolls back the increment so the same page is asked for again. For example, if
            // loading page 3 fails, `page` returns to 2 and the next scroll asks for 3 again.
            page--;
            sw_title.loadMoreFinish(false, true);
        }

        @Override
        public void onCancel(Object tag, Throwable e) {

        }
    };
    private BaseRecyclerAdapter<GoodsItem> goodsAdapter;



    private List<Common> titleList = new ArrayList<>();
    private String cate_id;
    private String active_id;

    /**
     * The no-argument constructor is what the system uses when it recreates the fragment, and
     * `onCreate` then restores the fields from the arguments.
     */
    public NinePointFragment() {
    }

    private String more_cate;

    /**
     * `more_cate` always starts empty. All three values are copied into the arguments so they
     * survive recreation.
     */
    public NinePointFragment(String secondp, String active_id) {
        this.more_cate="";
        this.cate_id=secondp;
        this.active_id=active_id;
        Bundle args = new Bundle();
        args.putString("cate_id", cate_id);
        args.putString("active_id", this.active_id);
        args.putString("more_cate", more_cate);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that the system recreates gets its constructor's values back from its
        // arguments.
        if (savedInstanceState != null) {
            cate_id = getArguments().getString("cate_id");
            active_id = getArguments().getString("active_id");
            more_cate = getArguments().getString("more_cate");
        }
    }


    private BaseRecyclerAdapter<Common> adapter;

    /**
     * Builds a header view. When `cate_id` isn't "0" it prepares a horizontal title list bound to
     * `titleList`; for "0" it hides both the title row and the list.
     */
    private View getHead() {
        if (!"0".equals(cate_id)) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.shop_head_no_more, null);
            SwipeRecyclerView recleview_title = view.findViewById(R.id.sw_head);

            recleview_title.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            adapter = new BaseRecyclerAdapter<Common>(mContext, titleList, R.layout.item_good_tro) {
                @Override
                public void convert(BaseRecyclerHolder holder, Common common, int position, boolean isScrolling) {
                    holder.setImageByUrl(R.id.img, common.getPic(), R.drawable.df_good);
                    holder.setText(R.id.tv_content, common.getName());
                }
            };
            sw_title.setAdapter(adapter);
            return view;
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.shop_head_no_more, null);
            LinearLayout ll_title = view.findViewById(R.id.ll_title);
            ll_title.setVisibility(View.GONE);
            SwipeRecyclerView recleview_title = view.findViewById(R.id.sw_head);
            recleview_title.setVisibility(View.GONE);
            return view;
        }
    }


    /**
     * Sets `sw_title` up as a horizontal row of sub-category titles spaced by
     * `SpacesItemDecoration(5)`.
     */
    private void initTitle() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        sw_title.setLayoutManager(linearLayoutManager);

        sw_title.addItemDecoration(new SpacesItemDecoration(5));
        adapter = new BaseRecyclerAdapter<Common>(mContext, titleList, R.layout.item_good_tro) {
            @Override
            public void convert(BaseRecyclerHolder holder, final Common common, int position, boolean isScrolling) {
                View llMain = holder.getView(R.id.ll_main);
                ViewGroup.LayoutParams layoutParams = llMain.getLayoutParams();
                // Fits five titles across the screen after 70dp of margins. For example, on a
                // 1080px-wide screen at density 3, (1080 − 210) / 5 = 174px per item.
                layoutParams.width = (ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(getActivity(), 70)) / 5;
                RoundedImageView img = ((RoundedImageView) holder.getView(R.id.img));
                GlideUtils.into(mContext, common.getPic(), img, R.drawable.df_good);
                holder.setText(R.id.tv_content, common.getName());
                holder.getView(R.id.ll_main).setLayoutParams(layoutParams);
                holder.setViewClickLisenter(R.id.ll_main, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Loads goods for the tapped title's id, using the current keyword and
                        // page.
                        new Api(mContext).liveGoods(common.getId() + "", keyWords, page, new RxStringCallback() {
                            @Override
                            public void onNext(Object tag, String response) {
                                // Only page 1 replaces the list, so a tap made while a later page
                                // is loaded appends instead of clearing.
                                if (page == 1)
                                    mdatalist.clear();
                                RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                                if (restFul.getStatus() == Constan.PHPRequest.SUCCESS || restFul.getStatus() ==Constan.PHPRequest.SUCCESS2) {
                                    Map<String, Object> data = JsonUtil.toLinkMap(restFul.getData());
                                   // This endpoint returns its goods under `goods` rather than
                                   // `active_goods`.
                                   JSONArray jsonArray = (JSONArray) ((JSONObject) (data.get("goods"))).get("data");
                                   commons = JsonUtil.toList(JsonUtil.toJsonString(jsonArray), GoodsItem.class);
                                   if (commons.size()==0){
                                       // An empty result hides the whole goods container instead
                                       // of showing an empty grid.
                                       ml_good.setVisibility(View.GONE);
                                   }else{
                                       ml_good.setVisibility(View.VISIBLE);
                                       mdatalist.addAll(commons);
                                   }
                                }
                                ptrRefresh.refreshComplete();
                                goodsAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(Object tag, Throwable e) {

                            }

                            @Override
                            public void onCancel(Object tag, Throwable e) {

                            }
                        });
                    }
                });
            }
        };
        sw_title.setAdapter(adapter);

    }

    /**
     * Installs the classic header both as the header view and as a UI handler, so it shows the
     * pull and refresh states.
     */
    private void initHead() {
        final PtrClassicDefaultHeader ptrClassicDefaultHeader = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(ptrClassicDefaultHeader);
        ptrRefresh.addPtrUIHandler(ptrClassicDefaultHeader);
        // Horizontal drags never start a refresh.
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to page 1 makes `initData` clear the list and re-arm load-more.
                page = 1;
                initData();
                ptrRefresh.refreshComplete();
            }
        });
    }



    @Override
    protected void initData() {
        // Requests the page given by `page` with the same arguments as load-more, but through its
        // own callback that clears on page 1.
        new Api(mContext).SpeacialSale(active_id,cate_id,keyWords, page, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                // Only the first page replaces the list and arms load-more again. Later pages go
                // through the load-more callback, which appends and never clears.
                if (page==1){
                    mdatalist.clear();
                    sw_title.loadMoreFinish(false, true);
                }
                if (restFul.getStatus() == Constan.PHPRequest.SUCCESS || restFul.getStatus() == Constan.PHPRequest.SUCCESS2) {
                    Map<String, Object> data = JsonUtil.toLinkMap(restFul.getData());
                   JSONArray jsonArray = (JSONArray) ((JSONObject) (data.get("active_goods"))).get("data");
                    commons = JsonUtil.toList(JsonUtil.toJsonString(jsonArray), GoodsItem.class);
                    // An empty result hides the goods container; a non-empty one shows it again
                    // and appends the goods.
                    if (commons.size()==0){
                        ml_good.setVisibility(View.GONE);
                    }else{
                        ml_good.setVisibility(View.VISIBLE);
                        mdatalist.addAll(commons);
                    }
                }
                // Notifies the adapter even when the status failed, so a cleared page-1 list is
                // shown as empty.
                goodsAdapter.notifyDataSetChanged();
                ptrRefresh.refreshComplete();
            }
            @Override
            public void onError(Object tag, Throwable e) {
            }
            @Override
            public void onCancel(Object tag, Throwable e) {
            }
        });
        if (!cate_id.equals("0")) {//标题

            // Fetches the sub-category titles for `cate_id` together with `more_cate`.
            new Api(mContext).secondTitle(cate_id,more_cate, new RxStringCallback() {
                @Override
                public void onNext(Object tag, String response) {
                    // Clearing first means a response with any status other than `SUCCESS` leaves
                    // no titles. Unlike the goods requests, `SUCCESS2` is not accepted here.
                    titleList.clear();
                    RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                    if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                        List<Common> commonList = JsonUtil.toList(restFul.getData(), Common.class);
                        titleList.addAll(commonList);
                    }
                }
                @Override
                public void onError(Object tag, Throwable e) {
                }
                @Override
                public void onCancel(Object tag, Throwable e) {
                }
            });
        }
    }


    @Override
    protected int getLayoutId() {
        // This layout must contain the `ptrRefresh`, `sw_good` and `ml_good` views that the
        // binding class looks up.
        return R.layout.fg_second_live;
    }

    @Override
    protected void initClick() {


    }

}
