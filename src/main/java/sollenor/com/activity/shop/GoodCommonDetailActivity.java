/*
 * Shows every review of one product, identified by the "id" intent extra. allowData first requests
 * a summary map (star rating, positive percentage, per-category counts), and initView reads that
 * map into the header and radio labels, so initView must run only after the success handler has
 * stored it. Each of the four radio buttons resets page to 1, sets type 0 to 3 and requests that
 * filtered list, and scrolling to the bottom raises page and requests again. One shared callback
 * clears the list on page 1, appends results and tells the recycler whether more pages may follow.
 */
package sollenor.com.activity.shop;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.tamic.novate.callback.RxStringCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.RxMindListCallBack;
import sollenor.com.callback.HttpState;
import sollenor.com.domain.Common;
import sollenor.com.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 查看全部评论
 */
public class GoodCommonDetailActivity extends BaseCordinActivity {
    @BindView(R.id.flex)
    FlexboxLayout flex;
    @BindView(R.id.tv_chance)
    TextView tvChance;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView swRcy;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    @BindView(R.id.rb4)
    RadioButton rb4;
    /**
     * Backing rows for the adapter, filled only by the shared callback, which clears them on page
     * 1 and appends on later pages.
     */
    private List<Common> mdataList = new ArrayList<>();
    private BaseRecyclerAdapter<Common> adapter;
    /**
     * 1-based page of the current filtered list: set back to 1 on a filter change, raised by
     * load-more and lowered again on error.
     */
    private int page = 1;
    /**
     * Summary returned by the detail request; null until its success handler runs.
     */
    private Map<String, Object> map;
    /**
     * Filter code sent with each list request, 0 for rb1 through 3 for rb4.
     */
    private int type = 0;
    private String id;

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_good_common_detail;
    }

    @Override
    public void allowData() {
        id=getIntent().getStringExtra("id");
        new Api(mContext).CommonDetail(id, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                // A response that FormatHttp routes to Fail, or a network error below, shows the
                // empty state, so content is shown only once a map has been stored.
                UIHelper.FormatHttp(response, new HttpState() {
                    @Override
                    public void Success(String msg, Map<String, Object> map) {
                        GoodCommonDetailActivity.this.map = map;
                        statusLayoutManager.showContent();
                    }

                    @Override
                    public void Fail(String msg) {
                        statusLayoutManager.showEmptyData();
                    }
                });
            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {
                statusLayoutManager.showEmptyData();
            }
        });
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("商品评论");
        initRcy();
        // reply_star is turned to text and parsed, so its text form must be a whole number;
        // setStar then fills that many of the five stars.
        setStar(Integer.valueOf(map.get("reply_star") + ""), flex);
        tvChance.setText(map.get("reply_chance") + "%");
        rb1.setText("全部" + "(" + map.get("sum_count") + ")");
        rb2.setText("好评" + "(" + map.get("good_count") + ")");
        rb3.setText("中评" + "(" + map.get("in_count") + ")");
        rb4.setText("差评" + "(" + map.get("poor_count") + ")");
        rb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This listener also fires when the button is unchecked, and the isChecked guard
                // makes only the newly selected filter send a request.
                if (isChecked) {
                    page = 1;
                    type = 0;
                    new Api(mContext).CommonDetailList(id, page, type, callback);
                }
            }
        });
        rb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    page = 1;
                    type = 1;
                    new Api(mContext).CommonDetailList(id, page, type, callback);
                }
            }
        });
        rb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    page = 1;
                    type = 2;
                    new Api(mContext).CommonDetailList(id, page, type, callback);
                }
            }
        });
        rb4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    page = 1;
                    type = 3;
                    new Api(mContext).CommonDetailList(id, page, type, callback);
                }
            }
        });
        // Checking rb1 after every listener is attached fires its listener and loads the first
        // page of all reviews; if it were checked before attachment, no request would be sent.
        rb1.setChecked(true);
    }

    private void initRcy() {
        swRcy.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseRecyclerAdapter<Common>(mContext, mdataList, R.layout.item_star) {
            @Override
            public void convert(BaseRecyclerHolder holder, Common mdata, int position, boolean isScrolling) {
                holder.setImageByUrl(R.id.img_head, mdata.getAvatar(), R.drawable.df);
                holder.setText(R.id.tv_name, mdata.getNickname());
                FlexboxLayout flexboxLayout = (FlexboxLayout) holder.getView(R.id.flex);
                // Concatenating a null String would add the text "null", so an empty or null suk
                // is replaced with "".
                String sku = "";
                if (!TextUtils.isEmpty(mdata.getSuk())) {
                    sku = mdata.getSuk();
                }
                holder.setText(R.id.tv_attr, mdata.getAdd_time() + sku);
                holder.setText(R.id.tv_common, mdata.getComment());
                setStar(mdata.getGoods_score(), flexboxLayout);
            }
        };
        swRcy.useDefaultLoadMore();
        swRcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is raised before the request so the callback sees page > 1 and appends
                // rather than clears; onError undoes this step.
                page++;
                new Api(mContext).CommonDetailList(id, page, type, callback);
            }
        });
        swRcy.setAdapter(adapter);
    }

    private void setStar(int size, FlexboxLayout flex) {
        // Clearing first keeps repeated calls on a recycled row from piling up more than five
        // stars.
        flex.removeAllViews();
        // Stars run from 1 to 5, and position i is filled when i <= size. For example, size 3
        // gives filled, filled, filled, empty, empty. Size 0 or less gives five empty stars, and
        // size above 5 gives five filled.
        for (int i = 1; i <= 5; i++) {
            boolean go = false;
            if (i <= size) {
                go = true;
            }
            flex.addView(flexChild(go));
        }
    }

    private View flexChild(boolean go) {
        // Inflated with no parent, so each call returns a fresh star view that can be added to the
        // layout.
        FrameLayout push = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.flex_star, null);
        ImageView img = push.findViewById(R.id.img);
        if (go) {
            img.setImageResource(R.drawable.xit);
        } else {
            img.setImageResource(R.drawable.xif);
        }
        return push;
    }

    @Override
    public void initClick() {

    }
    private RxMindListCallBack<List<Common>> callback = new RxMindListCallBack<List<Common>>() {

        @Override
        public void onNext(Object tag, int code, String message, List<Common> response) {
            // A first page replaces the list, so switching filters does not mix reviews from two
            // types.
            if (page == 1) {
                mdataList.clear();
            }
            if (response != null) {
                mdataList.addAll(response);
            }
            // The second argument tells the recycler whether more pages may follow, so an empty or
            // null page stops further load-more calls.
            if (response != null && response.size() > 0) {
                swRcy.loadMoreFinish(false, true);
            } else {
                swRcy.loadMoreFinish(false, false);
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // Rolls page back so the next load-more asks for the same page again; at page 1 there
            // is nothing to roll back. The loader is left able to retry.
            if (page > 1) {
                page--;
            }
            swRcy.loadMoreFinish(false, true);
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };
}
