/*
 * Shows a pull-to-refresh list of gift packages and opens ExerciseDetailActivity with the package
 * id when a row or one of its goods is tapped. Each row holds a title, a subtitle and a
 * three-column grid of the goods in that package. initView builds the list adapter over mdataList
 * and then sets up the refresh header, whose automatic refresh requests shopMealList. The callback
 * parses the response into the banner list and the package list, copies the packages into
 * mdataList and notifies the adapter, so the adapter and the callback share that one list
 * instance.
 */
package sollenor.com.activity.shop;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.tamic.novate.callback.RxStringCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.adapter.FullyGridLayoutManager;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.domain.Ban;
import sollenor.com.domain.ExerciseGood;
import sollenor.com.domain.GoodsInfo2;
import sollenor.com.domain.RestFul;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 好播礼包
 */
public class ExerciseActivity extends BaseCordinActivity {

    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.iv_title)
    ImageView iv_title;
    /**
     * Built once in initRcy over mdataList; the callback only mutates that list and then notifies
     * this adapter, so assigning a new list to mdataList would leave the adapter showing the old
     * one.
     */
    private BaseRecyclerAdapter<ExerciseGood> adapter;
    /**
     * Replaced on each successful response; only its first entry is used, as the header image.
     */
    List<Ban> banner;
    List<ExerciseGood> mdataList = new ArrayList<>();

    /**
     * Handles the shopMealList response for both the first automatic load and later pulls.
     */
    private RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            Logger.e(response);
            // Ends the refresh animation before any parsing, so the header stops even when the
            // status check below fails.
            ptrRefresh.refreshComplete();
            RestFul restFul = JsonUtil.toObject(response, RestFul.class);
            // Either of the two success codes counts; any other status leaves the list and header
            // image as they were.
            if (restFul.getStatus() == Constan.PHPRequest.SUCCESS || restFul.getStatus() == Constan.PHPRequest.SUCCESS2) {
                // The data object carries a banner array and a list array; each is serialized
                // again and read back as a typed list.
                Map<String, Object> obj = JsonUtil.toLinkMap(restFul.getData());
                banner = JsonUtil.toList(JsonUtil.toJsonString(obj.get("banner")), Ban.class);
                List<ExerciseGood> list = JsonUtil.toList(JsonUtil.toJsonString(obj.get("list")), ExerciseGood.class);
                // a refresh replaces the previous list
                mdataList.clear();
                mdataList.addAll(list);
                // An empty banner array leaves iv_title showing whatever it held before.
                if (banner.size() > 0) {
                    GlideUtils.into(mContext, banner.get(0).getPic(), iv_title, R.drawable.ic_placeholder);
                }
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // A network error only stops the refresh header; the list already shown stays.
            ptrRefresh.refreshComplete();
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {
        }
    };

    @Override
    public void allowData() {
        statusLayoutManager.showContent();
    }

    @Override
    public int setResLayout() {
        return R.layout.activity_exercise;
    }

    /**
     * initRcy runs before initHead so the adapter exists before autoRefresh starts the first
     * request, whose response calls notifyDataSetChanged.
     */
    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("好播礼包");
        initRcy();
        initHead();
    }

    /**
     * The classic header is both the visible header and a UI handler, so it follows the pull and
     * refresh states. Every refresh, including the automatic one at the end, requests shopMealList
     * with the shared callback.
     */
    private void initHead() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(header);
        ptrRefresh.addPtrUIHandler(header);
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                new Api(mContext).shopMealList(callback);
            }
        });
        // Starts the first load; the list is only ever requested from onRefreshBegin.
        ptrRefresh.autoRefresh();
    }

    /**
     * Sets up the outer vertical list. Each bind builds a new inner adapter and grid layout for
     * its row, so nothing from a recycled row's grid carries over.
     */
    private void initRcy() {
        sw_rcy.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        sw_rcy.setLayoutManager(linearLayoutManager);
        adapter = new BaseRecyclerAdapter<ExerciseGood>(mContext, mdataList, R.layout.item_exercise) {
            @Override
            public void convert(final BaseRecyclerHolder holder, final ExerciseGood item, int position, boolean isScrolling) {
                TextView tv_name1 = holder.getView(R.id.tv_name1);
                TextView tv_name2 = holder.getView(R.id.tv_name2);
                SwipeRecyclerView sw_rcy_goods = holder.getView(R.id.sw_rcy_goods);
                tv_name1.setText(item.getTitle());
                tv_name2.setText(item.getSubtitle());
                // The goods grid reads its own copy of this item's goods, made on every bind.
                List<GoodsInfo2> rowGoods = new ArrayList<>(item.getGoods_info());
                BaseRecyclerAdapter<GoodsInfo2> adapterGoods = new BaseRecyclerAdapter<GoodsInfo2>(mContext, rowGoods, R.layout.item_good_exercise) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, GoodsInfo2 info, int position, boolean isScrolling) {
                        TextView tv_price = holder.getView(R.id.tv_price);
                        TextView tv_title = holder.getView(R.id.tv_title);
                        RoundedImageView img_cover = holder.getView(R.id.img_cover);
                        tv_price.setText("￥" + (info.getProductprice()));
                        tv_title.setText(info.getTitle());
                        GlideUtils.into(mContext, info.getThumb(), img_cover, R.drawable.ic_placeholder);
                        // opens the package the goods belong to
                        UIHelper.preventRepeatedClick(holder.getView(R.id.ll_main), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(mContext, ExerciseDetailActivity.class).putExtra("id", item.getId()));

                            }
                        });
                    }

                };
                // Three columns, so seven goods, for example, fill rows of three, three and one.
                sw_rcy_goods.setLayoutManager(new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
                sw_rcy_goods.setFocusable(false);
                sw_rcy_goods.setAdapter(adapterGoods);
                // The row's own ll_main opens the same detail page with the same package id as its
                // goods tiles.
                UIHelper.preventRepeatedClick(holder.getView(R.id.ll_main), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, ExerciseDetailActivity.class).putExtra("id", item.getId()));
                    }
                });

            }
        };
        linearLayoutManager.setAutoMeasureEnabled(true);
        sw_rcy.setHasFixedSize(true);
        sw_rcy.setFocusable(false);
        sw_rcy.setAdapter(adapter);
    }


    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void initClick() {

    }
}
