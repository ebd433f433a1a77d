/*
 * Shows the user's delivery addresses with pull-to-refresh and paging, plus keyword search.
 * Refresh resets mPage to 1 and load-more raises it. A failed list load lowers it again. One
 * callback handles list, search, save, delete and add/edit responses, and every non-list success
 * triggers a full reload. The activity is registered with EventBus between onCreate and onDestroy,
 * and an "address" event from the form screen reloads the list. Row buttons arrive through
 * listener: edit opens the form with the row, another button resends the row with its flag set
 * true, delete asks first, and the row body returns the row when Model mode is on.
 */
package sollenor.com.second.takeout.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.tamic.novate.callback.RxStringCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.domain.MessageEven;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.icallback.ClickCallBack;
import sollenor.com.second.icallback.RequestCallBack;
import sollenor.com.second.takeout.adapter.TakeOutAddressListAdapter;
import sollenor.com.second.takeout.bean.TakeOutAddressBean;
import sollenor.com.second.user.bean.AddressBean;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.SharePreferenceUtils;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 外卖收货人地址列表
 */
public class TakeOutAddressListActivity extends BaseCordinActivity {
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    /**
     * Backing list shared with the adapter. UIHelper.adapter fills it from each page, and the
     * adapter reads it on notifyDataSetChanged.
     */
    private List<TakeOutAddressBean> mTakeOutAddressBeans = new ArrayList<>();
    private TakeOutAddressListAdapter mTakeOutAddressListAdapter;
    /**
     * Page to request next. Refresh resets it to 1, load-more raises it, and a failed list load
     * above page 1 lowers it back.
     */
    private int mPage = 1;
    /**
     * From the "Model" extra. When true, tapping a row's body posts it as a selection and closes.
     */
    private boolean model;
    @BindView(R.id.ed_content)
    EditText edContent;
    /**
     * Last submitted search text. It is set even when empty.
     */
    private String keywords = "";

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.new_takeout_address_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy so the subscriber's lifetime matches the
        // activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it touches ptrRefresh. Any tag other than "address" is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(MessageEven even) {
        String tag = even.getTag();
        switch (tag) {
            case "address":
                ptrRefresh.autoRefresh();
                break;
        }

    }
    @Override
    public void allowData() {
        model = getIntent().getBooleanExtra("Model", false);
        statusLayoutManager.showContent();
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("\u6536\u8d27\u5730\u5740");
        // The pull-down handler always restarts at page 1.
        UIHelper.initHead(mContext, ptrRefresh, new RequestCallBack() {
            @Override
            public void doCallback(String s) {
                mPage = 1;
                new Api(mContext).getAddressList(mPage, callback);
            }
        });
        // Load-more raises the page before the request. onError undoes the raise on failure.
        UIHelper.initRcy(mContext, sw_rcy, new RequestCallBack() {
            @Override
            public void doCallback(String s) {
                mPage++;
                new Api(mContext).getAddressList(mPage, callback);
            }
        });
        // The adapter receives the same callback and listener, so row actions report back to this
        // activity.
        mTakeOutAddressListAdapter = new TakeOutAddressListAdapter(mContext, mTakeOutAddressBeans, callback, listener);
        sw_rcy.setAdapter(mTakeOutAddressListAdapter);
        // Starts the first load as soon as the views are ready.
        ptrRefresh.autoRefresh();
    }

    @Override
    public void initClick() {
        UIHelper.preventRepeatedClick(tv_next, listener);
        edContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Search history stored under "keyword": the term is moved to the end, and the
                    // first entry is dropped when the list holds more than ten. For example, with
                    // eleven entries a new term drops the first and is added, which keeps eleven.
                    List<String> keyword = SharePreferenceUtils.getList(mContext, "keyword");
                    String trim = edContent.getText().toString().trim();
                    if (!TextUtils.isEmpty(trim)) {
                        if (keyword.contains(trim)) {
                            keyword.remove(trim);
                        }
                        if (keyword.size() > 10) {
                            keyword.remove(0);
                        }
                        keyword.add(trim);
                        SharePreferenceUtils.putList(mContext, "keyword", keyword);
                    }
                    // The search runs even for an empty term, always from page 1.
                    keywords = trim;
                    hideInput(edContent, (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
                    edContent.clearFocus();
                    new Api(mContext).address(keywords, 1, callback);
                }
                // Returning false leaves the editor action to the keyboard's default handling.
                return false;
            }
        });
    }

    RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            // The status is checked before dispatch, so a failing status stops handling for every
            // request type.
            BaseBean bean = JsonUtil.toObject(response, BaseBean.class);
            if (!UIHelper.CheckStatus(bean.getStatus()))
                return;
            String url = (String) tag;
            if (url.equalsIgnoreCase(new Api(mContext).getAddressList)) {
                ptrRefresh.refreshComplete();
                // Expects the data to be a map whose "data" entry is a JSON array of addresses.
                List<TakeOutAddressBean> list = ((JSONArray) ((Map) bean.getData()).get("data")).toJavaList(TakeOutAddressBean.class);
                // Hands the current page, backing list, status and new rows to UIHelper.adapter,
                // then redraws.
                UIHelper.adapter(mPage, mTakeOutAddressBeans, bean.getStatus(), list, sw_rcy);
                mTakeOutAddressListAdapter.notifyDataSetChanged();
            } else if (url.equalsIgnoreCase(new Api(mContext).addressSave))
                ptrRefresh.autoRefresh();
            else if (url.equalsIgnoreCase(new Api(mContext).getTakeAddressDel) || url.equalsIgnoreCase(new Api(mContext).getTakeAddressDoAdd))
                ptrRefresh.autoRefresh();
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            UIHelper.showMsg("" + e);
            // Only list failures end the refresh indicator and undo the page raise. For example, a
            // failed load of page 3 sets mPage back to 2, so the next load-more asks for page 3
            // again.
            if (new Api(mContext).getAddressList.equalsIgnoreCase(String.valueOf(tag))) {
                ptrRefresh.refreshComplete();
                if (mPage > 1)
                    mPage--;
            }
        }

    };

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Opens the form with no extra, which is add mode.
                case R.id.tv_next:
                    mContext.startActivity(new Intent(mContext, TakeOutAddAddressActivity.class));
                    break;
                case R.id.ll_edit:
                    // The row's view tag holds its address. Passing it as "obj" opens the form in
                    // edit mode.
                    TakeOutAddressBean takeOutAddressBean = (TakeOutAddressBean) v.getTag();
                    startActivity(new Intent(mContext, TakeOutAddAddressActivity.class).putExtra("obj", takeOutAddressBean));
                    break;
                case R.id.ll_df:
                    TakeOutAddressBean itemAddress = (TakeOutAddressBean) v.getTag();
                    // Resends the row's own fields and id with the flag forced to true.
                    new Api(mContext).getTakeAddressDoAdd(itemAddress.getUsername(), itemAddress.getPhone(), itemAddress.getZpoint_info().getId(),
                            itemAddress.getDorm_info().getId(), itemAddress.getDetail(), true, itemAddress.getId(), callback);
                    break;
                case R.id.ll_del:
                    final TakeOutAddressBean item = (TakeOutAddressBean) v.getTag();
                    // The delete request is sent only from the dialog's confirm callback.
                    UIHelper.ShowDialog(mContext, "\u786e\u5b9a\u8981\u5220\u9664\u6b64\u5730\u5740\u4e48\uff1f", "", new ClickCallBack() {
                        @Override
                        public void doCallback(String title) {
                            new Api(mContext).getTakeAddressDel(item.getId(), callback);
                        }
                    });
                    break;
                case R.id.ll_main: {
                    if (model) {
                        // Here the tag is cast to AddressBean rather than TakeOutAddressBean. When
                        // model is false, tapping the row body does nothing.
                        AddressBean bean1 = (AddressBean) v.getTag();
                        EventBus.getDefault().post(new MessageEven("addressselect", bean1));
                        finish();
                        return;
                    }
                }
                break;
            }
        }
    };

}
