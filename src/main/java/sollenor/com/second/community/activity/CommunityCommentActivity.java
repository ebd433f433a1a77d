/*
 * Shows one community post with its reply list and lets the user send a reply. The detail, list
 * and send requests all report to one shared callback, which tells them apart by tag. The post
 * detail fills the header row and the banner, each reply-list page rebuilds every row below the
 * header, and a sent reply triggers a reload of page 1. Rows live in mViewType, whose index 0 is
 * the header row made by viewTypeClear, so that row must exist before any detail or list response
 * is handled. mPage is shared by pull-to-refresh, load-more and the failure path.
 */
package sollenor.com.second.community.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tamic.novate.callback.RxStringCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.domain.Ban;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.community.adapter.CommunityCommentViewTypeAdapter;
import sollenor.com.second.community.bean.CommunityCommentBean;
import sollenor.com.second.community.bean.CommunityDetailBean;
import sollenor.com.second.shop.bean.ViewTypeItemBean;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.StringUtils;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommunityCommentActivity extends BaseCordinActivity {
    @BindView(R.id.ed_content)
    EditText ed_content;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.btn_send)
    Button btn_send;
    /**
     * Entry list passed to UIHelper.adapter with each page's entries; the rows below the header
     * are built from whatever it holds afterwards, and a sent reply is inserted at its front.
     */
    private List<CommunityCommentBean> mCommunityCommentBeans = new ArrayList<>();
    private CommunityCommentViewTypeAdapter mCommunityCommentViewTypeAdapter;
    /**
     * Rows handed to the adapter: a type 0 header at index 0 holding the post detail, then type 1
     * rows that each hold one entry.
     */
    private List<ViewTypeItemBean> mViewType = new ArrayList<>();

    /**
     * Banner items for the header, rebuilt from the post's images and first video on each detail
     * response.
     */
    private List<Ban> mBans = new ArrayList<>();

    private String mId = "";
    private String mCommentNum = "";


    /**
     * 1-based page of the reply list last requested.
     */
    private int mPage = 1;

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.new_community_comment_activity;
    }

    private void initHead() {
        PtrClassicDefaultHeader mPtrClassicHeader = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(mPtrClassicHeader);
        ptrRefresh.addPtrUIHandler(mPtrClassicHeader);
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always restarts at page 1, whatever page load-more had reached.
                mPage = 1;
                new Api(mContext).communityReplayLists(mId, mPage, callback);
            }
        });
        // Triggers a refresh at once, so page 1 is requested as soon as the screen opens.
        ptrRefresh.autoRefresh();
    }

    private void initRcy() {
        sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));
        sw_rcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter moves forward before the request goes out, and a failed list
                // request moves it back.
                mPage++;
                new Api(mContext).communityReplayLists(mId, mPage, callback);
            }
        });
        sw_rcy.loadMoreFinish(false, true);
        sw_rcy.useDefaultLoadMore();

        // The entry list starts with five null entries; rows are only built from it in the list
        // branch of the callback, so these nulls become rows only when a list response arrives.
        for (int i = 0; i < 5; i++) {
            mCommunityCommentBeans.add(null);
        }

        mCommunityCommentViewTypeAdapter = new CommunityCommentViewTypeAdapter(mContext, mViewType);
        sw_rcy.setAdapter(mCommunityCommentViewTypeAdapter);
    }

    @Override
    public void initView() {
        setTitle("发布评论");
        // initRcy runs first so that the adapter and the load-more listener exist before initHead
        // starts the first refresh.
        initRcy();
        initHead();
        setStatus(rl_home);
    }

    @Override
    public void initClick() {
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reply_content = ed_content.getText().toString();
                if (StringUtils.isEmpty(reply_content)) {
                    UIHelper.showMsg("请填写评论后再发送");
                    return;
                }
                // The input is cleared once the reply has been accepted.
                new Api(mContext).communityDoReplay(mId, reply_content, callback);
            }
        });
    }

    @Override
    public void allowData() {
        try {
            // A missing extra yields null; an exception while reading keeps the earlier values.
            mId = getIntent().getStringExtra("id");
            mCommentNum = getIntent().getStringExtra("number");
        } catch (Exception e) {

        }
        // The detail handler writes into mViewType.get(0), which depends on the header row that
        // viewTypeClear creates.
        new Api(mContext).communityDetail(mId, callback);
        viewTypeClear();
        statusLayoutManager.showContent();
    }

    /**
     * Only status 200 or 1 counts as success. A failed list request ends the refresh and steps the
     * page counter back.
     */
    RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            BaseBean bean = JsonUtil.toObject(response, BaseBean.class);
            // A failing status is acted on only for the list request; for the send and detail tags
            // it is dropped without a message.
            if (bean.getStatus() == Constan.PHPRequest.SUCCESS || bean.getStatus() == Constan.PHPRequest.SUCCESS2) {
                // Each branch compares the tag, ignoring case, with the endpoint name held by a
                // fresh Api instance.
                if (((String) tag).equalsIgnoreCase(new Api(mContext).communityReplayLists)) {
                    // The entries sit in a JSON array under data.data in the response body.
                    JSONArray tempData = ((JSONArray) ((Map) bean.getData()).get("data"));
                    List<CommunityCommentBean> temp = tempData.toJavaList(CommunityCommentBean.class);
                    UIHelper.adapter(mPage, mCommunityCommentBeans, bean.getStatus(), temp, sw_rcy);
                    // Every list response rebuilds all rows: the header, keeping the post's detail,
                    // then one row per entry.
                    Object head = mViewType.get(0).getCommon();
                    viewTypeClear();
                    mViewType.get(0).setCommon(head);
                    // style: 2 = first item, 3 = middle item, 4 = last item
                    for (int i = 0; i < mCommunityCommentBeans.size(); i++) {
                        ViewTypeItemBean viewTypeItemBean = new ViewTypeItemBean();
                        // Worked example: three entries give styles 2, 3, 4; two give 2, 4; one
                        // gives only 2, since the i == 0 test is checked first.
                        Integer style = 3;
                        if (i == 0) {
                            style = 2;
                        } else if (i == mCommunityCommentBeans.size() - 1) {
                            style = 4;
                        }
                        viewTypeItemBean.setStyle(style);
                        viewTypeItemBean.setType(1);
                        viewTypeItemBean.setCommon(mCommunityCommentBeans.get(i));
                        mViewType.add(viewTypeItemBean);
                    }

                    mCommunityCommentViewTypeAdapter.notifyDataSetChanged();

                    // Stops the pull-to-refresh spinner whether the page came from a pull or from
                    // load-more.
                    ptrRefresh.refreshComplete();
                } else if (((String) tag).equalsIgnoreCase(new Api(mContext).communityDoReplay)) {
                    CommunityCommentBean communityCommentBean = ((JSONObject) bean.getData()).toJavaObject(CommunityCommentBean.class);
                    // The new reply goes to the front of the comment list, and the view scrolls to
                    // the top; page 1 is reloaded so that the rows show it.
                    mCommunityCommentBeans.add(0, communityCommentBean);
                    sw_rcy.scrollToPosition(0);
                    mPage = 1;
                    new Api(mContext).communityReplayLists(mId, mPage, callback);
                    UIHelper.showMsg("发送成功");
                    ed_content.setText("");
                } else if (((String) tag).equalsIgnoreCase(new Api(mContext).communityDetail)) {
                    // Requires getImages() and getVideo() to return non-null lists.
                    CommunityDetailBean communityCommentBean = ((JSONObject) bean.getData()).toJavaObject(CommunityDetailBean.class);
                    mBans.clear();
                    mViewType.get(0).setCommon(communityCommentBean);
                    // Each image becomes one banner item, in response order.
                    for (String s : communityCommentBean.getImages()) {
                        Ban ban = new Ban();
                        ban.setPic(s);
                        mBans.add(ban);
                    }

                    // Only the first video is used, and only if it is non-empty. With images it is
                    // attached to the first item (two images plus a video give two items, the
                    // first carrying the video); with no images it becomes a single video-only
                    // item.
                    if (communityCommentBean.getVideo().size() > 0 && !StringUtils.isEmpty(communityCommentBean.getVideo().get(0))) {
                        if(mBans.size()>0){
                            mBans.get(0).setVideo(communityCommentBean.getVideo().get(0));
                        }else{
                            Ban ban = new Ban();
                            ban.setVideo(communityCommentBean.getVideo().get(0));
                            mBans.add(ban);
                        }
                    }
                    mCommunityCommentViewTypeAdapter.setBanner(mBans);
                    mCommunityCommentViewTypeAdapter.notifyDataSetChanged();
                }
            } else if (((String) tag).equalsIgnoreCase(new Api(mContext).communityReplayLists)) {
                // A failing status on a list request is handled like a network error, but without
                // the message.
                listRequestFailed();
            }


        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // Only list failures touch the page counter and the spinners; every error shows the
            // network message.
            if (((String) tag).equalsIgnoreCase(new Api(mContext).communityReplayLists)) {
                listRequestFailed();
            }
            UIHelper.showMsg("请求失败，请检查网络");
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };


    /**
     * Undoes the page step of a failed load-more without going below 1: a failure on page 3 leaves
     * mPage at 2, and a failure on page 1 leaves it at 1. It also stops the refresh spinner and
     * resets the load-more footer with the same flags initRcy sets.
     */
    private void listRequestFailed() {
        if (mPage > 1) {
            mPage--;
        }
        ptrRefresh.refreshComplete();
        sw_rcy.loadMoreFinish(false, true);
    }

    /**
     * Leaves exactly one row, an empty type 0 header; a caller that wants to keep the post detail
     * must copy it back, as the list branch does.
     */
    private void viewTypeClear() {
        mViewType.clear();
        ViewTypeItemBean viewTypeItemBean = new ViewTypeItemBean();
        viewTypeItemBean.setType(0);
        mViewType.add(viewTypeItemBean);
    }
}
