/*
 * Shows a two-column, paginated grid of goods for one activity and category, filled through
 * pull-to-refresh and load-more. initData loads the page held in page and clears the shared
 * mdatalist when that page is 1. For a category other than "0" it also fetches sub-titles into
 * titleList. onLoadMore raises page and hands the next page to the callback field, which appends
 * to mdatalist or marks the end of the data. Each response path ends by notifying goodsAdapter,
 * and cate_id, active_id and more_cate travel in the arguments bundle so a recreated instance gets
 * them back.
 */
package sollenor.com.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.tools.ScreenUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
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
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.SpacesItemDecoration;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MillionsFragment extends BaseFragment {
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.sw_good)
    SwipeRecyclerView sw_title;
    /**
     * Adapter for the horizontal strip built from titleList; getHead and initTitle each create one
     * and set it on sw_title.
     */
    private BaseRecyclerAdapter<Common> adapter;
    private String cate_id;
    private String active_id;
    private String more_cate;
    private int poType;
    /**
     * Page number sent with every goods request; 1 means the first page, and initData clears
     * mdatalist only when it is 1.
     */
    private int page = 1;
    /**
     * Sent as the search term on every request; nothing in this class assigns it, so it stays the
     * empty string.
     */
    private String keyWords = "";
    private boolean check;
    @BindView(R.id.ml_good)
    LinearLayout ml_good;
    private BaseRecyclerAdapter<GoodsItem> goodsAdapter;
    /**
     * Holds the last page parsed from a response; it is replaced on each reply, and only its
     * contents are copied into mdatalist.
     */
    private List<GoodsItem> commons;
    private List<Common> titleList = new ArrayList<>();
    /**
     * Backing list for goodsAdapter: first-page responses clear it, later pages append to it, and
     * each change is followed by notifyDataSetChanged.
     */
    private List<GoodsItem> mdatalist = new ArrayList<>();

    /**
     * more_cate is always the empty string here. All three values go into the arguments bundle,
     * because a fragment recreated by the system comes back through the no-argument constructor
     * and only the bundle survives.
     */
    public MillionsFragment(String one_cate, String active_id) {
        more_cate = "";
        this.cate_id = one_cate;
        this.active_id = active_id;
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

    /**
     * The system uses this constructor when it recreates the fragment; onCreate then takes cate_id,
     * active_id and more_cate from the arguments.
     */
    public MillionsFragment() {

    }

    /**
     * Receives the load-more responses started from onLoadMore. It reads the list under the
     * "goods" key, whereas initData reads "active_goods", and it only appends, never clears.
     */
    private RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            Logger.e(response);
            RestFul restFul = JsonUtil.toObject(response, RestFul.class);
            // Status SUCCESS and SUCCESS2 both count as success; any other status skips parsing
            // but still finishes the refresh and redraws the grid below.
            if (restFul.getStatus() == Constan.PHPRequest.SUCCESS || restFul.getStatus() == Constan.PHPRequest.SUCCESS2) {

                // The data payload becomes a map, its goods object is taken, and that object's
                // data array is turned back into JSON text and parsed into GoodsItem objects.
                Map<String, Object> map = JsonUtil.toLinkMap(restFul.getData());
                JSONObject jsonObject = (JSONObject) map.get("goods");

                JSONArray maps = (JSONArray) jsonObject.get("data");
                commons = JsonUtil.toList(JsonUtil.toJsonString(maps), GoodsItem.class);
                // An empty page tells the list there is nothing more to load, so the footer stops
                // requesting; a non-empty page keeps load-more enabled and is appended. For
                // example, if pages 1 and 2 hold items and page 3 is empty, scrolling no longer
                // triggers loads.
                if (commons.size() == 0) {
                    sw_title.loadMoreFinish(false, false);
                } else {
                    sw_title.loadMoreFinish(false, true);
                    mdatalist.addAll(commons);
                }


            }
            ptrRefresh.refreshComplete();
            goodsAdapter.notifyDataSetChanged();

        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // onLoadMore raised page before sending the request, so a failure steps it back. A
            // failed load of page 3 leaves page at 2, and the next load-more asks for page 3
            // again; passing hasMore as true keeps the footer able to retry.
            page--;
            sw_title.loadMoreFinish(false, true);
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };

    @Override
    protected void initView() {
        // initHead installs the pull-to-refresh handler, and initGoods sets up the grid, the
        // adapter and the load-more listener.
        initHead();
        initGoods();
    }

    private void initGoods() {
        // Two columns per row; the rows are the GoodsItem entries of mdatalist, drawn with
        // item_home_bottom_goods.
        sw_title.setLayoutManager(new GridLayoutManager(mContext, 2));
        goodsAdapter = new BaseRecyclerAdapter<GoodsItem>(mContext, mdatalist, R.layout.item_home_bottom_goods) {
            @Override
            public void convert(BaseRecyclerHolder baseRecyclerHolder, GoodsItem item, int i, boolean b) {
                XUILinearLayout xui = (XUILinearLayout) baseRecyclerHolder.getView(R.id.xui);
                // Sets a corner radius of 5 dp, a 2 dp shadow and a shadow alpha of 0.25 on every
                // bind.
                xui.setRadiusAndShadow(DensityUtils.dp2px(5), DensityUtils.dp2px(2), 0.25f);
                TextView tv_price = (TextView) baseRecyclerHolder.getView(R.id.tv_price);
                baseRecyclerHolder.setImageByUrl(R.id.img_cover, item.getThumb(), R.drawable.ic_placeholder);
                TextView t1 = (TextView) baseRecyclerHolder.getView(R.id.tv_sale_num);
                CardView cardview = (CardView) baseRecyclerHolder.getView(R.id.cv_self);
                String title = item.getTitle();
                // Items whose role_id is 0 show the cv_self card and get two tab characters in
                // front of the title; every other role hides the card and keeps the title. The
                // card is set in both branches because holders are reused for other items.
                if (item.getRole_id() == 0) {  //自营的商店标
                    cardview.setVisibility(View.VISIBLE);
                    title = "\t\t" + title;
                } else {
                    cardview.setVisibility(View.GONE);
                }
                baseRecyclerHolder.setText(R.id.tv_title, title);
                LinearLayout view = (LinearLayout) baseRecyclerHolder.getView(R.id.ll_dk);

                // A max_gb_num above zero shows the ll_dk row and tv_price and puts the
                // struck-through market price on tv_sale_num; zero or below hides them. For
                // example, "5" takes the first branch and "0" the second, while a null or
                // non-numeric value makes parseDouble throw.
                if (Double.parseDouble(item.getMax_gb_num()) > 0) {
                    view.setVisibility(View.VISIBLE);
                    tv_price.setVisibility(View.VISIBLE);
                    baseRecyclerHolder.setText(R.id.tv_name, "￥" + item.getDeduction_price());
                    baseRecyclerHolder.setText(R.id.tv_sale_num, "￥" + item.getMarketprice());
                    baseRecyclerHolder.setText(R.id.tv_guadi, "瓜币抵扣￥" + item.getMarketprice());
                    t1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);///原价加删除线
                } else {
                    view.setVisibility(View.GONE);
                    tv_price.setVisibility(View.GONE);
                    baseRecyclerHolder.setText(R.id.tv_name, "￥" + item.getDeduction_price());
                    t1.setVisibility(View.GONE);

                }

                // A reused holder may still have tv_sale_num hidden from an item that took the
                // else branch, so the view is made visible again whenever ll_dk is showing.
                if (view.getVisibility() == View.VISIBLE) {
                    t1.setVisibility(View.VISIBLE);
                    baseRecyclerHolder.setText(R.id.tv_sale_num, "￥" + item.getMarketprice());
                }

                baseRecyclerHolder.setViewClickLisenter(R.id.ll_main, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail screen receives the item id as a string extra named id.
                        startActivity(new Intent(mContext, GoodDetailActivity.class)
                                .putExtra("id", item.getId() + ""));
                    }
                });
            }
        };
        // The default footer is enabled and the listener attached before the adapter is set; each
        // load-more raises page first and sends its response to callback.
        sw_title.useDefaultLoadMore();
        sw_title.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                new Api(mContext).SpeacialSale(active_id, cate_id, keyWords, page, callback);

            }
        });
        // Marks the list as non-empty with more to load, so scrolling to the end can trigger the
        // first load-more.
        sw_title.loadMoreFinish(false, true);
        sw_title.addItemDecoration(UIHelper.getDiver(mContext));
        sw_title.setAdapter(goodsAdapter);

    }

    /**
     * Builds a header from shop_head_no_more. Any cate_id other than "0", including null, gets a
     * horizontal strip backed by titleList; for "0" the title row and the strip are hidden.
     */
    private View getHead() {
        if (!"0".equals(cate_id)) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.shop_head_no_more, null);
            SwipeRecyclerView sw_head = inflate.findViewById(R.id.sw_head); /*头部的滚动条*/

            sw_head.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            adapter = new BaseRecyclerAdapter<Common>(mContext, titleList, R.layout.item_good_tro) {
                @Override
                public void convert(BaseRecyclerHolder baseRecyclerHolder, Common o, int i, boolean b) {

                    baseRecyclerHolder.setImageByUrl(R.id.img, o.getPic(), R.drawable.df_good);

                    baseRecyclerHolder.setText(R.id.tv_content, o.getName());
                }
            };
            sw_title.setAdapter(adapter);

            return inflate;
        } else {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.shop_head_no_more, null);
            LinearLayout ll_title = inflate.findViewById(R.id.ll_title);
            ll_title.setVisibility(View.GONE);
            SwipeRecyclerView sw_head = inflate.findViewById(R.id.sw_head);
            sw_head.setVisibility(View.GONE);
            return inflate;
        }
    }


    /**
     * Sets sw_title up as a horizontal strip of titleList entries with a spacing of 5. Tapping an
     * entry loads goods for that entry's id through liveGoods into mdatalist.
     */
    private void initTitle() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        sw_title.setLayoutManager(layoutManager);
        sw_title.addItemDecoration(new SpacesItemDecoration(5));
        adapter = new BaseRecyclerAdapter<Common>(mContext, titleList, R.layout.item_good_tro) {
            @Override
            public void convert(BaseRecyclerHolder baseRecyclerHolder, Common o, int i, boolean b) {
                ViewGroup.LayoutParams layoutParams = baseRecyclerHolder.getView(R.id.ll_main).getLayoutParams();
                // Each entry is one fifth of the screen width less 70 dp. On a 1080-pixel screen
                // at density 3, 70 dp is 210 pixels, which leaves 870, so each entry is 174 pixels
                // wide and five fit across.
                int widthscreen = ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(getActivity(), 70);
                layoutParams.width = widthscreen / 5;
                RoundedImageView img = (RoundedImageView) baseRecyclerHolder.getView(R.id.img);
                GlideUtils.into(mContext, o.getPic(), img, R.drawable.df_good);
                baseRecyclerHolder.setText(R.id.tv_content, o.getName());
                baseRecyclerHolder.getView(R.id.ll_main).setLayoutParams(layoutParams);


                baseRecyclerHolder.setViewClickLisenter(R.id.ll_main, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request uses the current page, so it replaces the grid only when
                        // page is 1 and appends otherwise.
                        new Api(mContext).liveGoods(String.valueOf(o.getId()), keyWords, page, new RxStringCallback() {
                            @Override
                            public void onNext(Object tag, String response) {
                                // The clear happens before the status check, so on page 1 a failed
                                // status still leaves the grid empty.
                                if (page == 1) {
                                    mdatalist.clear();
                                }
                                RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                                if (restFul.getStatus() == Constan.PHPRequest.SUCCESS || restFul.getStatus() == Constan.PHPRequest.SUCCESS2) {

                                    Map<String, Object> map = JsonUtil.toLinkMap(restFul.getData());
                                    JSONObject jsonObject = (JSONObject) map.get("goods");

                                    JSONArray maps = (JSONArray) jsonObject.get("data");
                                    commons = JsonUtil.toList(JsonUtil.toJsonString(maps), GoodsItem.class);
                                    // An empty result hides ml_good; a non-empty one shows it and
                                    // appends the items.
                                    if (commons.size() == 0) {
                                        ml_good.setVisibility(View.GONE);
                                    } else {
                                        ml_good.setVisibility(View.VISIBLE);
                                        mdatalist.addAll(commons);
                                    }

                                }
                                ptrRefresh.refreshComplete();
                                goodsAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(Object tag, com.tamic.novate.Throwable e) {

                            }

                            @Override
                            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                            }
                        });
                    }
                });
            }
        };
        sw_title.setAdapter(adapter);
    }

    /**
     * The library's classic header serves as both the header view and a UI handler, so it shows
     * the pull progress.
     */
    private void initHead() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(header);
        ptrRefresh.addPtrUIHandler(header);
        // Horizontal drags do not start a pull, which keeps sideways swipes from triggering a
        // refresh.
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting page to 1 makes initData's response clear mdatalist and re-enable
                // load-more before it adds the fresh first page.
                page = 1;
                initData();
                // The header is closed right after the request starts, and the response calls
                // refreshComplete again.
                ptrRefresh.refreshComplete();
            }
        });
    }

    @Override
    protected void initData() {
        // Loads the current page of activity goods; errors and cancellations change nothing, so
        // the grid keeps what it already had.
        new Api(mContext).SpeacialSale(active_id, cate_id, keyWords, page, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                // On page 1 the list is cleared and load-more re-enabled before the status check,
                // so a refresh drops the old items even when the status is not a success.
                if (page == 1) {
                    mdatalist.clear();
                    sw_title.loadMoreFinish(false, true);
                }
                if (restFul.getStatus() == Constan.PHPRequest.SUCCESS || restFul.getStatus() == Constan.PHPRequest.SUCCESS2) {
                    Map<String, Object> map = JsonUtil.toLinkMap(restFul.getData());
                    // This response keeps its goods under "active_goods", not under "goods" as the
                    // load-more and title-tap responses do.
                    JSONObject jsonObject = (JSONObject) map.get("active_goods");

                    JSONArray maps = (JSONArray) jsonObject.get("data");
                    commons = JsonUtil.toList(JsonUtil.toJsonString(maps), GoodsItem.class);
                    if (commons.size() == 0) {
                        ml_good.setVisibility(View.GONE);
                    } else {
                        ml_good.setVisibility(View.VISIBLE);
                        mdatalist.addAll(commons);
                    }

                }
                goodsAdapter.notifyDataSetChanged();
                ptrRefresh.refreshComplete();
            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {
            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {
            }
        });
        // The sub-title request runs only for a non-null cate_id other than "0", and more_cate is
        // sent with it as taken from the arguments.
        if (cate_id != null && !cate_id.equals("0"))
            new Api(mContext).secondTitle(cate_id, more_cate, new RxStringCallback() {
                @Override
                public void onNext(Object tag, String response) {
                    // titleList is cleared on every reply and refilled only when the status equals
                    // SUCCESS, not SUCCESS2; nothing here notifies the strip adapter.
                    titleList.clear();
                    RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                    if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                        List<Common> commons = JsonUtil.toList(restFul.getData(), Common.class);
                        titleList.addAll(commons);
                    }
                }

                @Override
                public void onError(Object tag, com.tamic.novate.Throwable e) {

                }

                @Override
                public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                }

            });


    }

    @Override
    protected int getLayoutId() {
        // The layout returned here must hold the ptrRefresh, sw_good and ml_good ids that the
        // binding looks up.
        return R.layout.fg_second_live;
    }

    @Override
    protected void initClick() {

    }


}
