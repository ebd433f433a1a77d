/*
 * Runs the broadcaster's side of a live room: it shows the camera preview, pushes the stream,
 * shows room chat and stats, and ends the broadcast. allowData parses the room from the intent and
 * asks the server for push info. The shared callback's getPush branch then sets the push URL on
 * mStreamer and creates mTimUtils. Pressing tv_start calls startStream; onConnentSuccess then
 * reports startLive, and refreshTimer polls room stats. Ending goes through a confirm dialog, then
 * liveFinish, and the callback's liveFinish branch stops the stream, sends the finish message and
 * closes the screen. Incoming custom IM messages update the heat counter, fill the chat list, or
 * force the room to end.
 */
package sollenor.com.second.live.activity;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tamic.novate.Throwable;
import com.tamic.novate.callback.RxStringCallback;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.xuexiang.xui.widget.shadow.ShadowTextView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.activity.video.LiveStaticActivity;
import sollenor.com.base.Api;
import sollenor.com.base.Constan;
import sollenor.com.domain.Common;
import sollenor.com.domain.Shared;
import sollenor.com.domain.TimCustomMsg;
import sollenor.com.domain.UserInfo;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.icallback.ClickCallBack;
import sollenor.com.second.live.adapter.LiveIMAdapter;
import sollenor.com.second.live.bean.LiveInfoBean;
import sollenor.com.second.live.bean.LiveStreamerInfoBean;
import sollenor.com.second.live.dialog.BanListDialog;
import sollenor.com.second.live.dialog.InputDialog;
import sollenor.com.second.live.dialog.LiveRoomToolDialog;
import sollenor.com.second.live.dialog.OrderListDialog;
import sollenor.com.second.live.dialog.SendHongbaoDialog;
import sollenor.com.second.live.dialog.SilencedListDialog;
import sollenor.com.second.live.dialog.SupportersListDialog;
import sollenor.com.second.live.dialog.VideoFilterDialog;
import sollenor.com.second.user.fragment.UserSetLiveGoodsFragment;
import sollenor.com.second.utils.AnimationUtil;
import sollenor.com.second.utils.TimLiveUtils;
import sollenor.com.utils.DateFormat;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.MobUtils;
import sollenor.com.utils.SharePreferenceUtils;
import sollenor.com.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Combines the streaming lifecycle from LiveStreamerBaseActivity (mStreamer, mStreaming, mTimer,
 * startStream, stopStream, refreshTimer) with IM message handling; most fields are views bound by
 * id.
 */
public class LiveStreamerActivity extends LiveStreamerBaseActivity implements TIMMessageListener {
    @BindView(R.id.gl_surface_view)
    protected GLSurfaceView mGLSurfaceView;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.ll_t1)
    LinearLayout ll_t1;
    @BindView(R.id.ll_t2)
    LinearLayout ll_t2;
    @BindView(R.id.ll_t3)
    LinearLayout ll_t3;
    @BindView(R.id.ll_t4)
    LinearLayout ll_t4;
    @BindView(R.id.ll_t5)
    LinearLayout ll_t5;
    @BindView(R.id.tv_start)
    protected ShadowTextView tv_start;
    @BindView(R.id.debug_info)
    protected TextView mDebugInfoTextView;
    @BindView(R.id.img_head)
    RoundedImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.ll_head)
    LinearLayout ll_head;
    @BindView(R.id.tv_zcb)
    TextView tv_zcb;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.sw_im)
    SwipeRecyclerView sw_im;
    @BindView(R.id.tv_count2)
    TextView tv_count2;
    /**
     * Backing list shared by reference with mLiveIMAdapter; entries are only appended, through
     * refreshMsgUI, so chat history grows for the life of the screen.
     */
    private List<TimCustomMsg> mTimCustomMsgs = new ArrayList<>();
    private LiveIMAdapter mLiveIMAdapter;
    @BindView(R.id.ll_pop_view)
    LinearLayout ll_pop_view;
    @BindView(R.id.rl_good)
    RelativeLayout rl_good;
    @BindView(R.id.goodscount)
    TextView goodscount;
    /**
     * Boxed flag that is unboxed in setAddView, so it must hold a value before the first toggle;
     * initView sets it to false.
     */
    private Boolean mPopViewShow;
    SendHongbaoDialog sendHongbaoDialog;

    @BindView(R.id.tv_finish)
    TextView tv_finish;
    /**
     * Room being broadcast, parsed from the "live" extra; its id keys the dialogs, API calls and
     * callback tags.
     */
    public LiveInfoBean mLiveInfoBean;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_bi)
    TextView tv_bi;
    @BindView(R.id.tv_id)
    TextView tv_id;
    SupportersListDialog mSupportersListDialog;
    OrderListDialog mOrderListDialog;
    InputDialog mInputDialog;
    VideoFilterDialog mVideoFilterDialog;
    LiveRoomToolDialog mLiveRoomToolDialog;
    SilencedListDialog mSilencedListDialog;
    BanListDialog mBanListDialog;

    /**
     * Stays null until the getPush response arrives; it holds the push URL, the chat notice and
     * the host profile.
     */
    public LiveStreamerInfoBean mInfoBean;

    /**
     * Parses the room before requesting push info, because the callback reads mLiveInfoBean when
     * the response arrives.
     */
    @Override
    public void allowData() {
        super.allowData();
        mLiveInfoBean = JsonUtil.toObject(getIntent().getStringExtra("live"), LiveInfoBean.class);
        // Result is handled in callback under the getPush tag, which wires the streamer URL and
        // the IM helper.
        new Api(mContext).getPush(callback);
        statusLayoutManager.showContent();
        mStreamingText = tv_start;
    }

    @Override
    public void initView() {
        // Dereferences mLiveInfoBean, so it depends on allowData having parsed the "live" extra
        // first; otherwise getId would fail on null.
        setStatus(ll_head);
        setStatusBar(true);
        super.initView();
        tv_id.setText("ID:" + mLiveInfoBean.getId());
        setDisplayPreview();
        initTimRcy();
        ll_pop_view.setVisibility(View.GONE);
        ll_pop_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAddView();
            }
        });
        // Starts hidden, matching ll_pop_view being GONE, so the first setAddView call shows the
        // goods panel.
        mPopViewShow = false;
        //直播间 用户列表
        mSupportersListDialog = new SupportersListDialog(mContext, mLiveInfoBean.getId() + "");
        mOrderListDialog = new OrderListDialog(mContext, mLiveInfoBean.getId() + "");
        mInputDialog = new InputDialog(mContext, mLiveInfoBean.getId() + "");
        mVideoFilterDialog = new VideoFilterDialog(mContext, this);
        mLiveRoomToolDialog = new LiveRoomToolDialog(mContext, this);

        mSilencedListDialog = new SilencedListDialog(mContext, this);
        mBanListDialog = new BanListDialog(mContext, this);

        sendHongbaoDialog = new SendHongbaoDialog();
        // Commits with state loss allowed, so the fragment is still placed in container even if
        // state was already saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new UserSetLiveGoodsFragment()).commitAllowingStateLoss();
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    /**
     * Shows the chat area and attaches the adapter to mTimCustomMsgs; it must run before any
     * addTimMsg or refreshMsgUI call, or mLiveIMAdapter is null.
     */
    private void initTimRcy() {
        ll_info.setVisibility(View.VISIBLE);
        sw_im.setLayoutManager(new LinearLayoutManager(mContext));
        mLiveIMAdapter = new LiveIMAdapter(mContext, mTimCustomMsgs);
        sw_im.setAdapter(mLiveIMAdapter);
    }

    @Override
    public int setResLayout() {
        return R.layout.new_live_streamer_activity;
    }

    private TimLiveUtils mTimUtils;

    /**
     * Removes the IM listener only when mTimUtils exists, which happens only after a successful
     * getPush response.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimUtils != null) {
            TIMManager.getInstance().removeMessageListener(this);
        }
    }

    /**
     * Wraps plain text such as the chat notice in a TimCustomMsg with only its content set, so it
     * renders like a chat entry.
     */
    private void addTimMsg(String msg) {
        TimCustomMsg timCustomMsg = new TimCustomMsg();
        timCustomMsg.setContent(msg);
        refreshMsgUI(timCustomMsg);
    }

    /**
     * Appends, redraws the whole list and scrolls to the last index; with 3 messages the view
     * scrolls to position 2.
     */
    private void refreshMsgUI(TimCustomMsg timCustomMsg) {
        mTimCustomMsgs.add(timCustomMsg);
        mLiveIMAdapter.notifyDataSetChanged();
        sw_im.scrollToPosition(mLiveIMAdapter.getItemCount() - 1);
    }

    /**
     * Toggles the goods panel: when shown it hides both views with the hide animations, otherwise
     * it shows them. The flag flips afterwards, so false leads to show and then true.
     */
    private void setAddView() {
        if (mPopViewShow) {
            // The container is hidden with INVISIBLE, so it keeps its layout space, while
            // ll_pop_view uses GONE.
            container.setAnimation(AnimationUtil.moveToViewBottom());
            ll_pop_view.setAnimation(AnimationUtil.moveToHidden());
            container.setVisibility(View.INVISIBLE);
            ll_pop_view.setVisibility(View.GONE);
        } else {
            container.setAnimation(AnimationUtil.moveToViewLocation());
            ll_pop_view.setAnimation(AnimationUtil.moveToShow());
            ll_pop_view.setVisibility(View.VISIBLE);
            container.setVisibility(View.VISIBLE);
        }
        mPopViewShow = !mPopViewShow;
    }

    /**
     * Keeps the screen awake while the preview is displayed and hands the GL surface to the
     * streamer for rendering; initView calls it before chat setup.
     */
    protected void setDisplayPreview() {
        mGLSurfaceView.setKeepScreenOn(true);
        mStreamer.setDisplayPreview(mGLSurfaceView);
    }

    /**
     * Registers only the nine top-level controls; every one of them is routed through the shared
     * clickListener switch.
     */
    @Override
    public void initClick() {
        tv_start.setOnClickListener(clickListener);
        ll_t5.setOnClickListener(clickListener);
        tv_finish.setOnClickListener(clickListener);
        rl_good.setOnClickListener(clickListener);
        tv_zcb.setOnClickListener(clickListener);
        ll_t1.setOnClickListener(clickListener);
        ll_t2.setOnClickListener(clickListener);
        ll_t3.setOnClickListener(clickListener);
        ll_t4.setOnClickListener(clickListener);
    }

    /**
     * Public so other holders can reuse it; the red-packet, share, mute and blacklist cases run
     * only for views given this listener elsewhere, since initClick does not register those ids.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_fahongbao:
                    sendHongbaoDialog.show(getSupportFragmentManager(), "");
                    break;
                case R.id.ll_fenxiang:
                    // The spinner stays until callback's onNext, onError or onCancel hides it.
                    UIHelper.showLoading(mContext);
                    // Reads the saved user object; its id becomes the sharer id in the shareUser
                    // request.
                    UserInfo info = (UserInfo) SharePreferenceUtils.getObject(mContext, "user");
                    new Api(mContext).shareUser("" + mLiveInfoBean.getId(), "" + info.getId(), callback);
                    break;
                case R.id.ll_jinyan:
                    // The dialog opens at once and gets its rows when the shutupList response
                    // reaches callback.
                    mSilencedListDialog.show();
                    new Api(mContext).shutupList("" + mLiveInfoBean.getId(), callback);
                    break;
                case R.id.ll_lahei:
                    mBanListDialog.show();
                    new Api(mContext).blackList("" + mLiveInfoBean.getId(), callback);
                    break;
                case R.id.tv_finish:
                    // A null mTimer means no broadcast timer is running, so the screen closes
                    // without asking the server to end the room.
                    if (mTimer == null) {
                        finish();
                        return;
                    }
                    UIHelper.ShowDialog(mContext, "确定要结束直播吗？", "结束直播", "再播一会", "", new ClickCallBack() {
                        @Override
                        public void doCallback(String msg) {
                            new Api(mContext).liveFinish(callback);
                        }
                    });
                    break;
                case R.id.rl_good:
                    setAddView();
                    break;
                case R.id.tv_zcb:
                    mSupportersListDialog.show();
                    break;
                case R.id.ll_t1:
                    mOrderListDialog.show();
                    break;
                case R.id.ll_t2:
                    mInputDialog.show();
                    break;
                case R.id.ll_t3:
                    mVideoFilterDialog.show();
                    break;
                case R.id.ll_t4:
                    mLiveRoomToolDialog.show();
                    break;
                case R.id.tv_start:
                    // While streaming, the button ends the room after confirmation instead of
                    // restarting; otherwise it starts the push.
                    if (mStreaming) {
                        UIHelper.ShowDialog(mContext, "确定要结束直播吗？", "结束直播", "再播一会", "", new ClickCallBack() {
                            @Override
                            public void doCallback(String msg) {
                                new Api(mContext).liveFinish(callback);
                            }
                        });
                    } else {
                        startStream();
                    }
                    break;
                case R.id.ll_t5:
                    mStreamer.switchCamera();
                    break;
            }
        }
    };

    /**
     * One handler for every request; onNext picks the branch by comparing the request tag with the
     * Api endpoint fields.
     */
    public RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            BaseBean baseBean = JsonUtil.toObject(response, BaseBean.class);
            // Hides the spinner before the status check, so it is cleared for failed responses
            // too.
            UIHelper.hideLoading();
            // Any non-success status shows the server message and skips all tag branches.
            if (!UIHelper.CheckStatus(baseBean.getStatus())) {
                UIHelper.showMsg(baseBean.getMsg());
                return;
            }
            if ((tag + "").equalsIgnoreCase(new Api(mContext).getPush)) {
                JSONObject jsonObject = (JSONObject) baseBean.getData();
                mInfoBean = jsonObject.toJavaObject(LiveStreamerInfoBean.class);
                // The push URL must be set here, before startStream, because allowData leaves the
                // streamer without a URL.
                mStreamer.setUrl(mInfoBean.getPushUrl());
                // Creating mTimUtils here also enables listener removal in onDestroy.
                mTimUtils = new TimLiveUtils(mContext, mInfoBean, mLiveInfoBean.getId() + "");
                addTimMsg(mInfoBean.getChat_notice());
                //用户信息
                tvName.setText(mInfoBean.getUserInfo().getNickname());
                GlideUtils.into(mContext, mInfoBean.getUserInfo().getAvatar(), imgHead, R.drawable.df);
                tvCount.setText(mInfoBean.getUserInfo().getFollow_num() + "关注 | ");
                goodscount.setText(mInfoBean.getGoodscount() + "");
            } else if ((tag + "").equalsIgnoreCase(new Api(mContext).startLive)) {
                UIHelper.showMsg(baseBean.getMsg());
            } else if ((tag + "").equalsIgnoreCase(new Api(mContext).getLivedata + mLiveInfoBean.getId())) {
                JSONObject jsonObject1 = (JSONObject) baseBean.getData();
                tv_price.setText(jsonObject1.get("order_total") + "");
                tv_bi.setText(jsonObject1.get("order_num") + "");
                // Replaces the follower text set from the host profile with the live real_num
                // count, using the same suffix.
                tvCount.setText(jsonObject1.get("real_num") + "关注 | ");
            } else if ((tag + "").equalsIgnoreCase(new Api(mContext).liveFinish)) {//主播点击结束直播
                // Stops the push before leaving, then opens the stats screen and sends the finish
                // message through mTimUtils.
                stopStream();
                startActivity(new Intent(mContext, LiveStaticActivity.class));
                mTimUtils.SendFinish();
                finish();
            } else if ((tag + "").equalsIgnoreCase(new Api(mContext).shareUser)) {//直播间里的分销二维码

                // The response's price field is used as the image URL for both image shares.
                String url = (String) ((JSONObject) baseBean.getData()).get("price");
                Shared shared = new Shared();//自定义的分享实体类
                // Type 2 is an image to a chat friend, type 3 the same image to moments, and type
                // 1 a room page share.
                shared.setType(2);//分享类型
                shared.setImageUrl(url);//图片Url
                shared.setPlatFormName(Wechat.NAME);//微信好友

                Shared shared1 = new Shared();
                shared1.setType(3);
                shared1.setImageUrl(url);
                shared1.setPlatFormName(WechatMoments.NAME);//朋友圈

                Shared shared2 = new Shared();
                shared2.setType(1);
                // For room id 15 the path becomes live/pages/live_room2/index?live_id=15.
                shared2.setWxPath("live/pages/live_room2/index?live_id=" + mLiveInfoBean.getId());
                shared2.setWxUserName("YOUR_WX_ORIGINAL_ID");//替换成你的原始id
                shared2.setTitle("示例直播");
                shared2.setText(mLiveInfoBean.getTitle());
                shared2.setImageUrl(mLiveInfoBean.getCover());
                shared2.setPlatFormName(Wechat.NAME);
                ArrayList<Shared> data = new ArrayList<>();
                data.add(shared);
                data.add(shared1);
                data.add(shared2);

                // The three share targets appear in a bottom grid sheet in list order.
                MobUtils.show(new BottomSheet.BottomGridSheetBuilder(mContext),data);
            } else if ((tag + "").equalsIgnoreCase(new Api(mContext).shutupList + mLiveInfoBean.getId())) {
                // Mute and blacklist data arrive as JSON arrays and are converted to Common rows
                // for the dialogs.
                mSilencedListDialog.refreshList(((JSONArray) baseBean.getData()).toJavaList(Common.class));
            } else if ((tag + "").equalsIgnoreCase(new Api(mContext).blackList + mLiveInfoBean.getId())) {
                mBanListDialog.refreshList(((JSONArray) baseBean.getData()).toJavaList(Common.class));

            }
        }

        @Override
        public void onError(Object tag, Throwable e) {
            // Network failures hide the spinner and show a generic message; they change no other
            // state.
            UIHelper.hideLoading();
            UIHelper.showMsg("网络请求失败");
        }

        @Override
        public void onCancel(Object tag, Throwable e) {
            UIHelper.hideLoading();
        }
    };

    @Override
    protected void refreshTimer(int s) {
        super.refreshTimer(s);
        tv_time.setText(DateFormat.secondToTimes(s));
        if (s % 30 == 0) {
            new Api(mContext).getLivedata(mLiveInfoBean.getId() + "", callback);
        }
    }

    /**
     * Only once the stream connection succeeds is the room registered on the server with its
     * title, category, contact id and cover.
     */
    @Override
    protected void onConnentSuccess() {
        super.onConnentSuccess();
        new Api(mContext).startLive(mLiveInfoBean.getTitle(), mLiveInfoBean.getCate_id(), mLiveInfoBean.getWechat_id(), mLiveInfoBean.getCover(), "", "", callback);
    }


    /**
     * Returning true from inside the loops for closed-room and push-failure messages stops
     * the whole batch, so any later elements or messages in the same list are not shown.
     */
    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        // Walks every element of every message; only custom elements with a non-empty description
        // are handled.
        for (TIMMessage msg : list) {
            for (int j = 0; j < msg.getElementCount(); j++) {
                TIMElem elem = msg.getElement(j);
                if (elem.getType() == TIMElemType.Custom) {
                    TIMCustomElem timTextElem = (TIMCustomElem) elem;
                    String str = timTextElem.getDesc();
                    if (!TextUtils.isEmpty(str)) {
                        // The description carries JSON whose content_type decides the branch.
                        TimCustomMsg customMsg = JsonUtil.toObject(str, TimCustomMsg.class);
                        switch (customMsg.getContent_type()) {
                            // Like and gift messages share one branch and both overwrite the heat
                            // label with fic_num.
                            case Constan.TIMMSGTYPE.ZAN:
                            case Constan.TIMMSGTYPE.GIFT://热度
                                tv_count2.setText("热度" + customMsg.getFic_num());
                                break;

                            case Constan.TIMMSGTYPE.WEIGUI://直播间被管理员关闭
                                // The dialog offers a single confirm, which calls liveFinish; its
                                // response then runs the normal end-of-room path.
                                UIHelper.ShowSingleDialog(mContext, "您的直播间涉嫌违规，已被管理员关闭!！", "确定", "", new ClickCallBack() {
                                    @Override
                                    public void doCallback(String msg) {
                                        //推送失败或者封播之后，直接调用finish方法，将直播间关闭
                                        new Api(mContext).liveFinish(callback);
                                    }
                                });
                                return true;
                            case Constan.TIMMSGTYPE.FAIL://推流失败
                                UIHelper.ShowSingleDialog(mContext, "推流失败！", "确定", "", new ClickCallBack() {
                                    @Override
                                    public void doCallback(String msg) {
                                        //推送失败或者封播之后，直接调用finish方法，将直播间关闭
                                        new Api(mContext).liveFinish(callback);
                                    }
                                });
                                return true;
                            default:
                                // Parses the description again into a new object before appending
                                // it to the chat list.
                                refreshMsgUI(JsonUtil.toObject(str, TimCustomMsg.class));
                                break;
                        }
                    }
                }
            }
        }
        // The batch is reported handled after every element is processed.
        return true;
    }
}
