/*
 * Shows a pull-to-refresh, paged list of community posts with keyword search and a button to
 * create a post. Pull-to-refresh and the search key both restart at page 1, and scrolling to the
 * end asks for the next page. All three paths send requests through Api.communityLists with the
 * shared callback. The callback is also handed to the adapter, and it routes each response by its
 * tag URL. Pages of MaterialBean rows are added to mMaterials, which the adapter displays.
 */
package sollenor.com.second.community.fragment;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tamic.novate.callback.RxStringCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.activity.LoginActivity;
import sollenor.com.base.Api;
import sollenor.com.base.BaseFragment;
import sollenor.com.base.Constan;
import sollenor.com.domain.MaterialBean;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.community.activity.CommunityAddActivity;
import sollenor.com.second.community.adapter.CommunityMainAdapter;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.AppUtils;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommunityFragment extends BaseFragment {

    @BindView(R.id.ed_content)
    EditText ed_content;//搜索关键字
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;//刷新管理器
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    @BindView(R.id.btn_add_community)
    Button btn_add_community;
    /**
     * Search filter sent with every list request. It is empty until a search is submitted and is
     * kept across refreshes and load-more pages.
     */
    private String keyWord = "";
    /**
     * Page number of the last list request. Pull-to-refresh resets it to 1, load-more raises it,
     * and onError lowers it again after a failed page above 1.
     */
    private int mPage = 1;
    /**
     * Rows list shared by the adapter and by UIHelper.adapter, which receives it together with
     * each page of results.
     */
    private List<MaterialBean> mMaterials = new ArrayList<>();
    private CommunityMainAdapter mCommunityMainAdapter;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setState(mContext, rl_main);
        initHead();
        initRcy();
    }

    @Override
    public void initClick() {
        ed_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only the search key triggers a reload: autoRefresh runs onRefreshBegin, which
                // restarts at page 1 with the new keyword. Returning false leaves the event
                // unconsumed, so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyWord = ed_content.getText().toString().trim();
                    ed_content.clearFocus();
                    ptrRefresh.autoRefresh();
                }
                return false;
            }
        });
        btn_add_community.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting needs a signed-in user; otherwise the login screen opens instead.
                if (UIHelper.isLogin()) {
                    mContext.startActivity(new Intent(mContext,CommunityAddActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
    }

    private void initHead() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(header);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) header.getLayoutParams();
        // Top offset is status bar plus title bar height plus 45dp, e.g. 60 + 120 + 135 (45dp at
        // density 3) = 315 px. initRcy uses the same sum as the list's top padding, so the header
        // lines up with the first row below the top bars.
        int dimenPixelSize = (mapp.statusBarHeight + rl_main.getLayoutParams().height)+ AppUtils.dpToPx(mContext, 45.0F);
        layoutParams.setMargins(0, dimenPixelSize, 0, -dimenPixelSize);
        ptrRefresh.addPtrUIHandler(header);
        // Horizontal drags go to the list rather than starting a refresh.
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                new Api(mContext).communityLists(mPage, keyWord, callback);
            }
        });
        // Loads the first page as soon as the header is installed.
        ptrRefresh.autoRefresh();
    }


    /**
     * Handles every network response for this screen, including requests made by the adapter. The
     * tag carries the request URL and selects the branch.
     */
    private RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            BaseBean mBaseBean = JsonUtil.toObject(response, BaseBean.class);
            // Either success code counts; any other status falls to the else branch, which closes
            // load-more.
            if (mBaseBean.getStatus() == Constan.PHPRequest.SUCCESS || mBaseBean.getStatus() == Constan.PHPRequest.SUCCESS2) {
                String url = (String) tag;
                if (url.equalsIgnoreCase(new Api(mContext).communityLists)) {
                    Map o = (Map) mBaseBean.getData();
                    // Expected shape is data.sucai.data as an array of materials. A missing sucai
                    // object closes load-more without touching the list.
                    JSONObject sucais = (JSONObject) o.get("sucai");
                    if (sucais != null) {
                        JSONArray data = (JSONArray) sucais.get("data");
                        List<MaterialBean> materialBeans = data.toJavaList(MaterialBean.class);
                        // mPage goes with the rows so the helper knows which page they belong to.
                        UIHelper.adapter(mPage, mMaterials, mBaseBean.getStatus(), materialBeans, sw_rcy);
                    } else {
                        sw_rcy.loadMoreFinish(false, false);
                    }
                } else if (url.equalsIgnoreCase(new Api(mContext).doLike)) {
                }
            } else {
                sw_rcy.loadMoreFinish(true, false);
            }
            // Runs after every response, success or not, so the pull header always stops and the
            // adapter redraws.
            ptrRefresh.refreshComplete();
            mCommunityMainAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            if (new Api(mContext).communityLists.equalsIgnoreCase((String) tag)) {
                // Rolls back the load-more increment so the next attempt asks for the same page.
                // Page 1 is never lowered.
                if (mPage > 1) {
                    mPage--;
                }
                sw_rcy.loadMoreFinish(false, true);
            }
            ptrRefresh.refreshComplete();
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {
        }
    };

    private void initRcy() {
        sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts the list with three null entries, so the adapter has three rows before the first
        // response arrives.
        for (int i = 0; i < 3; i++) {
            mMaterials.add(null);
        }
        mCommunityMainAdapter = new CommunityMainAdapter(mContext, mMaterials, callback);
        sw_rcy.setClipToPadding(false);
        // Uses the same top offset as the refresh header. With clipToPadding off, rows scroll
        // under the top bars, and 50dp of padding sits below the last row.
        sw_rcy.setPadding(0, (mapp.statusBarHeight + rl_main.getLayoutParams().height)+ AppUtils.dpToPx(mContext, 45.0F), 0, AppUtils.dpToPx(mContext, 50.0F));
        sw_rcy.useDefaultLoadMore();
        sw_rcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The next page uses the current keyword; if it fails, onError rolls mPage back.
                mPage++;
                new Api(mContext).communityLists(mPage, keyWord, callback);

            }
        });
        sw_rcy.addItemDecoration(UIHelper.getDiver(mContext));
        sw_rcy.setAdapter(mCommunityMainAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_community_fragment;
    }

}
