/*
 * Shows the user's addresses as a paged, searchable list with pull-to-refresh and load-more, and
 * handles set-default, edit, delete and add. One callback serves the list, save and delete
 * requests; a successful save or delete starts a refresh, which reloads page 1 with the current
 * keywords. With the Model extra set, tapping a row posts that address over EventBus and closes
 * the screen. The activity is registered on EventBus between onCreate and onDestroy, so an
 * "address" event refreshes the list. The search box saves non-empty queries to a keyword history.
 */
package sollenor.com.second.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.tamic.novate.callback.RxStringCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.activity.user.AddAddresssActivity;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.domain.MessageEven;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.icallback.ClickCallBack;
import sollenor.com.second.user.adapter.UserAddressAdapter;
import sollenor.com.second.user.bean.AddressBean;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.SharePreferenceUtils;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserAddressListActivity extends BaseCordinActivity {

    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    private UserAddressAdapter mUserAddressAdapter;
    private List<AddressBean> mAddressBeans = new ArrayList<>();
    /**
     * Page last requested. Load-more raises it, refresh and search reset it to 1, and a failed
     * load lowers it again.
     */
    private int mPage = 1;
    /**
     * Selection mode, read from the Model extra; only in this mode does a row tap return the
     * address.
     */
    private boolean model;
    /**
     * Current search text, reused by refresh and load-more; empty by default.
     */
    private String keywords = "";

    RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            BaseBean baseBean = JsonUtil.toObject(response, BaseBean.class);
            // UIHelper.CheckStatus decides success. The request is then told apart by comparing
            // the tag with the Api's request names.
            if (UIHelper.CheckStatus(baseBean.getStatus())) {
                try {
                    Map map = (Map) baseBean.getData();
                } catch (Exception e) {
                }
                String resp = (String) tag;
                if (resp.equalsIgnoreCase(new Api(mContext).address)) {
                    // Ends the pull spinner. UIHelper.adapter then gets the page, the list built
                    // from data and the status to update mAddressBeans and the load-more state,
                    // before the adapter is notified.
                    ptrRefresh.refreshComplete();
                    List<AddressBean> list = JsonUtil.toList(JsonUtil.toJsonString(baseBean.getData()), AddressBean.class);
                    UIHelper.adapter(mPage, mAddressBeans, baseBean.getStatus(), list, sw_rcy);
                    mUserAddressAdapter.notifyDataSetChanged();
                } else if (resp.equalsIgnoreCase(new Api(mContext).addressSave)) {
                    // Save here is the default toggle. Refreshing reloads page 1, so every row
                    // shows the new default.
                    ptrRefresh.autoRefresh();
                } else if (resp.equalsIgnoreCase(new Api(mContext).addressDel)) {
                    ptrRefresh.autoRefresh();
                }
            } else if (String.valueOf(tag).equalsIgnoreCase(new Api(mContext).address)) {
                addressFailed();
            }

        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            if (String.valueOf(tag).equalsIgnoreCase(new Api(mContext).address)) {
                addressFailed();
            }
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };
    /**
     * Shared by the add button and the adapter's row views. The row cases read the AddressBean
     * from the clicked view's tag.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_next:
                    // Opens the editor with no extra, so it adds a new address.
                    mContext.startActivity(new Intent(mContext, AddAddresssActivity.class));
                    break;
                case R.id.ll_main:
                    if (model) {
                        AddressBean item = (AddressBean) v.getTag();
                        EventBus.getDefault().post(new MessageEven("addressselect", item));
                        finish();
                    }
                    break;
                // Resends every field of the row with is_default flipped: 1 becomes 0, and any
                // other value becomes 1.
                case R.id.ll_df:
                    AddressBean items = (AddressBean) v.getTag();
                    new Api(mContext).addressSave(items.getCity(), items.getDistrict(), items.getProvince(), items.getAddress_info(),
                            items.getMobile(), items.getRealname(), items.getId(), items.getIs_default() == 1 ? 0 : 1, callback);
                    break;
                case R.id.ll_edit:
                    AddressBean item = (AddressBean) v.getTag();
                    // Passes the row as obj so the editor opens it for editing.
                    startActivity(new Intent(mContext, AddAddresssActivity.class).putExtra("obj", item));
                    break;
                case R.id.ll_del:
                    AddressBean itemd = (AddressBean) v.getTag();
                    // The delete is sent only from the dialog callback, and its response triggers
                    // a refresh.
                    UIHelper.ShowDialog(mContext, "确定要删除此地址么？", "", new ClickCallBack() {
                        @Override
                        public void doCallback(String name) {
                            new Api(mContext).addressDel(itemd.getId(), callback);
                        }
                    });
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps events from reaching a destroyed
        // screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(MessageEven messageEven) {
        // Only the address tag is acted on; other tags are ignored.
        switch (messageEven.getTag()) {
            case "address":
                ptrRefresh.autoRefresh();
                break;
        }
    }

    @Override
    public void allowData() {
        // Defaults to false, so without the extra, row taps return nothing.
        model = getIntent().getBooleanExtra("Model", false);
        statusLayoutManager.showContent();
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("地址管理");
        initHead();
        initRcy();
        // The refresh handler is set in initHead above, so this first refresh already loads page
        // 1.
        ptrRefresh.autoRefresh();
    }

    @Override
    public void initClick() {
        UIHelper.preventRepeatedClick(tv_next, listener);

        edContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Search history is stored under the keyword key. A repeated query is removed
                    // and then re-added, so it moves to the end.
                    List<String> list = SharePreferenceUtils.getList(mContext, "keyword");

                    String key_words = edContent.getText().toString().trim();
                    if (!TextUtils.isEmpty(key_words)) {
                        if (list.contains(key_words)) {
                            list.remove(key_words);
                        }


                        // With more than 10 saved keywords, the oldest one is dropped. The new one
                        // is appended.
                        if (list.size() > 10) {
                            // For example, with 11 stored the first is removed, leaving 10, and
                            // adding the new query makes 11 again.
                            list.remove(0);
                        }
                        list.add(key_words);
                        SharePreferenceUtils.putList(mContext, "keyword", list);

                    }
                    // Set even when empty, so an empty search clears the filter without touching
                    // the history.
                    keywords = key_words;
                    hideInput(edContent, (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
                    edContent.clearFocus();
                    // A new search starts again from the first page.
                    mPage = 1;
                    new Api(mContext).address(keywords, mPage, callback);
                }
                // Returning false leaves the IME action to its default handling.
                return false;
            }
        });
    }

    private void initHead() {
        PtrClassicDefaultHeader mPtrClassicDefaultHeader = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(mPtrClassicDefaultHeader);
        ptrRefresh.addPtrUIHandler(mPtrClassicDefaultHeader);
        // Horizontal drags do not start a pull refresh.
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Every pull starts over at page 1 with the current keywords.
                mPage = 1;
                new Api(mContext).address(keywords, mPage, callback);
            }
        });
    }

    private void initRcy() {
        sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));

        // The adapter shares this activity's callback and click listener, so row actions come back
        // to the same handlers.
        mUserAddressAdapter = new UserAddressAdapter(mContext, mAddressBeans, callback, listener);
        sw_rcy.useDefaultLoadMore();
        sw_rcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request, and addressFailed steps it back if the
                // load fails.
                mPage++;
                new Api(mContext).address(keywords, mPage, callback);
            }
        });
        sw_rcy.loadMoreFinish(false, true);
        sw_rcy.setAdapter(mUserAddressAdapter);
    }


    /**
     * A failed list load ends the pull spinner and load-more, and steps back the page it asked for.
     */
    private void addressFailed() {
        ptrRefresh.refreshComplete();
        // Page 1 is never lowered. For example, a failed load of page 3 leaves mPage at 2, so the
        // next load-more asks for page 3 again.
        if (mPage > 1) {
            mPage--;
        }
        sw_rcy.loadMoreFinish(mAddressBeans.isEmpty(), true);
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.new_user_address_list;
    }
}
