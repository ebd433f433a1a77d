/*
 * Shows a paged two-column grid of shop goods. The "type" intent extra picks the list endpoint:
 * "pifa", "guabi", or, for any other value, the category list for the "cid" extra. Pull-to-refresh
 * sets the page to 1 and load-more raises it; both then call loadData, and every response goes
 * through the one shared callback. mPage, mKeyword and mShopGoodsBeans are shared between the UI
 * handlers and that callback. The adapter wraps the same list instance, so the list is changed in
 * place and the adapter is then notified.
 */
package sollenor.com.second.shop.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.github.mmin18.widget.RealtimeBlurView;
import com.tamic.novate.callback.RxStringCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.icallback.RequestCallBack;
import sollenor.com.second.shop.adapter.shopMain.ShopChildGird2GoodsAdapter;
import sollenor.com.second.shop.bean.ShopGoodsBean;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.MindLinearLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopGoodsListActivity extends BaseCordinActivity {

    /**
     * Page to request next, starting at 1; the error path steps it back after a failed load-more.
     */
    protected int mPage = 1;
    protected ShopChildGird2GoodsAdapter mGoodsAdapter;
    protected List<ShopGoodsBean> mShopGoodsBeans = new ArrayList<>();
    protected String mType;
    protected String mCid;
    /**
     * Sent with every request; it stays empty until the user submits a search.
     */
    protected String mKeyword = "";

    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.ll_search)
    MindLinearLayout ll_search;
    @BindView(R.id.ed_content)
    EditText ed_content;
    @BindView(R.id.bg)
    RealtimeBlurView bg;
    protected String mTitle;

    @Override
    public void allowData() {
        // mType is read before initView and loadData call equalsIgnoreCase on it, so the "type"
        // extra must be present or those calls throw.
        mType = getIntent().getStringExtra("type");
        mCid = getIntent().getStringExtra("cid");
        mTitle = getIntent().getStringExtra("name");
        statusLayoutManager.showContent();
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        // Only these three types set a title; for "cid" the "name" extra becomes the title.
        if (mType.equalsIgnoreCase("guabi")) {
            setTitle("百万补贴");
        } else if (mType.equalsIgnoreCase("pifa")) {
            setTitle("大渠道采购");
        } else if (mType.equalsIgnoreCase("cid")) {
            setTitle(mTitle);
        }
        bg.setOverlayColor(getColor(R.color.red_bg));
        ll_search.setBackgroundColor(getColor(R.color.white));
        initHead();
        initRcy();
    }

    public void initHead() {
        UIHelper.initHead(mContext, ptrRefresh, new RequestCallBack() {
            @Override
            public void doCallback(String s) {
                // A refresh always starts again from page 1, whatever page load-more had reached.
                mPage = 1;
                loadData();
            }
        });
    }

    private void initRcy() {
        UIHelper.initRcy(mContext, sw_rcy, new RequestCallBack() {
            @Override
            public void doCallback(String s) {
                mPage++;
                loadData();
            }
        });
        // Two columns. The adapter holds mShopGoodsBeans itself, so callbacks must keep filling
        // this same list object rather than replacing it.
        sw_rcy.setLayoutManager(new GridLayoutManager(mContext, 2));
        mGoodsAdapter = new ShopChildGird2GoodsAdapter(mContext, mShopGoodsBeans);
        sw_rcy.setAdapter(mGoodsAdapter);
    }

    private void loadData() {
        if (mType.equalsIgnoreCase("pifa")) {
            new Api(mContext).piHuoList(mKeyword, null, mPage, callback);
        } else if (mType.equalsIgnoreCase("guabi")) {
            new Api(mContext).gbGoodsList(mKeyword, mPage, callback);
        } else {
            new Api(mContext).cateGoodsList(mCid, mPage, mKeyword, callback);
        }
    }

    @Override
    public void initClick() {
        ed_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyword is trimmed and kept for all later pages; autoRefresh then starts
                    // the pull-to-refresh set up in initHead, which reloads from page 1.
                    mKeyword = ed_content.getText().toString().trim();
                    ed_content.clearFocus();
                    ptrRefresh.autoRefresh();
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.new_shop_goods_list;
    }

    // The request tag tells which list endpoint answered
    RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            ptrRefresh.refreshComplete();
            // The tag is compared with the endpoint fields of a fresh Api instance. The "guabi"
            // and "pifa" responses hold the goods under data.data, while the category response
            // nests them one level deeper under data.list.data.
            if (((String) tag).equalsIgnoreCase(new Api(mContext).gbGoodsList)) {
                BaseBean baseBean = JsonUtil.toObject(response, BaseBean.class);
                Map<String, JSONArray> map = (Map<String, JSONArray>) baseBean.getData();
                // UIHelper.adapter gets the page, the status, the parsed goods, the shared list
                // and the recycler view; the notify call then redraws the grid from that list.
                UIHelper.adapter(mPage, mShopGoodsBeans, baseBean.getStatus(), map.get("data").toJavaList(ShopGoodsBean.class), sw_rcy);
                mGoodsAdapter.notifyDataSetChanged();
            } else if (((String) tag).equalsIgnoreCase(new Api(mContext).piHuoList)) {
                BaseBean baseBean = JsonUtil.toObject(response, BaseBean.class);
                Map<String, JSONArray> map = (Map<String, JSONArray>) baseBean.getData();
                UIHelper.adapter(mPage, mShopGoodsBeans, baseBean.getStatus(), map.get("data").toJavaList(ShopGoodsBean.class), sw_rcy);
                mGoodsAdapter.notifyDataSetChanged();
            } else if (((String) tag).equalsIgnoreCase(new Api(mContext).cateGoodsList)) {
                BaseBean baseBean = JsonUtil.toObject(response, BaseBean.class);
                Map<String, Map<String, JSONArray>> map = (Map<String, Map<String, JSONArray>>) baseBean.getData();
                Map<String, JSONArray> map1 = map.get("list");
                UIHelper.adapter(mPage, mShopGoodsBeans, baseBean.getStatus(), map1.get("data").toJavaList(ShopGoodsBean.class), sw_rcy);
                mGoodsAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            ptrRefresh.refreshComplete();
            // Undoes the load-more increment so the next attempt asks for the same page; for
            // example, a failed page 3 sets mPage back to 2, while page 1 stays 1.
            if (mPage > 1) {
                mPage--;
            }
            // Ends the load-more state, reporting empty data only when nothing has been loaded yet
            // and still offering more so the user can retry.
            sw_rcy.loadMoreFinish(mShopGoodsBeans.size() == 0, true);
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };
}
