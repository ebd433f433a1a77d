/*
 * Runs a sleep check-in screen with a pull-to-refresh header, a pool summary, three leaderboards,
 * a countdown line, a goods list and a share card. Every pull, including the automatic one at
 * start, calls Api.clockConfig, and the shared callback fills every view and rebuilds the goods
 * list. Tapping the check-in button calls Api.clock, and callback2 shows a success dialog or the
 * server's message. The share card offers either a mini-program link share or a poster generated
 * by the server that can be saved to the gallery. The rule text, share image and countdown timer
 * are fields written by callback and read later by click handlers and onDestroy.
 */
package sollenor.com.activity.shop.exercise;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.sharesdk.wechat.friends.Wechat;

import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.callback.GlideLoadBitmapCallback;
import sollenor.com.callback.HttpState;
import sollenor.com.domain.GoodsKnock;
import sollenor.com.domain.RestFul;
import sollenor.com.domain.Shared;
import sollenor.com.domain.UserInfo;
import sollenor.com.utils.DateFormat;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.MobUtils;
import sollenor.com.utils.PhotoUtil;
import sollenor.com.utils.SharePreferenceUtils;
import sollenor.com.utils.SizeLabel;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KnockActivity extends BaseCordinActivity {

    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;

    @BindView(R.id.tv_clocks)
    TextView tv_clocks;

    @BindView(R.id.tv_money)
    TextView tv_money;

    @BindView(R.id.tv_1)
    TextView tv_1;

    @BindView(R.id.tv_2)
    TextView tv_2;

    @BindView(R.id.tv_3)
    TextView tv_3;

    @BindView(R.id.tv_next)
    TextView tv_next;

    @BindView(R.id.btn_knock)
    Button btn_knock;

    @BindView(R.id.btn_go_knock)
    Button btn_go_knock;

    @BindView(R.id.button2)
    Button button2;

    @BindView(R.id.cv_share)
    CardView cv_share;

    @BindView(R.id.img_head1)
    ImageView img_head1;

    @BindView(R.id.img_head2)
    ImageView img_head2;

    @BindView(R.id.img_head3)
    ImageView img_head3;

    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;


    /**
     * Replaced by the "rules" value of each successful config load; the rule dialog shows whatever
     * this holds when tapped, so before the first load it shows an empty message.
     */
    String rule ="";
    /**
     * share_img is set from the config response's "share_img" and used as the link-share image; it
     * stays null until a config load succeeds.
     */
    String share_clockpool_id,share_img;
    /**
     * The adapter is built over this same list instance, and callback clears and refills it in
     * place before notifying, so reassigning the field would leave the adapter showing the old
     * list.
     */
    List<GoodsKnock> mdataList = new ArrayList<>();
    private BaseRecyclerAdapter<GoodsKnock> adapter;
    /**
     * At most one timer drives tv_next: callback cancels the previous one before it may start
     * another, and onDestroy cancels the last one.
     */
    private myCountTimer countTimer;

    @Override
    public int setResLayout() {
        return R.layout.activity_knock;
    }

    @Override
    public void allowData() {
        // Only reveals the content layout; the screen's data arrives through the pull-to-refresh
        // request started in initHead.
        statusLayoutManager.showContent();
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick calls from writing to tv_next after the activity is
        // gone.
        if (countTimer != null) {
            countTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("早睡打卡");
        initHead();
        initRcy();

    }

    private void initHead() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(header);
        ptrRefresh.addPtrUIHandler(header);
        // Horizontal drags inside the page do not start a pull, so only vertical pulls trigger a
        // reload.
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Each pull issues a fresh config request, and its result goes to the shared
                // callback, which must end the refresh on the fail, success and error paths.
                new Api(mContext).clockConfig(callback);
            }
        });
        // Starts the refresh programmatically, so the first load takes exactly the same
        // onRefreshBegin path as a manual pull.
        ptrRefresh.autoRefresh();
    }


    private void initRcy() {
        // The list hands scrolling to the enclosing layout instead of scrolling on its own.
        sw_rcy.setNestedScrollingEnabled(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext
                , RecyclerView.VERTICAL, false);
        sw_rcy.setLayoutManager(mLayoutManager);
        adapter = new BaseRecyclerAdapter<GoodsKnock>(mContext, mdataList, R.layout.item_knock) {
            @Override
            public void convert(BaseRecyclerHolder holder, GoodsKnock item, int position, boolean isScrolling) {
                TextView tv_title = (TextView) holder.getView(R.id.tv_title);
                TextView price = (TextView) holder.getView(R.id.tv_price);
                TextView piece2 = (TextView) holder.getView(R.id.tv_piece2);
                TextView piece = (TextView) holder.getView(R.id.tv_piece);
                RoundedImageView img_cover = (RoundedImageView) holder.getView(R.id.img_cover);
                // Price gets a yuan sign prefix; title and cover are set only when the item
                // carries goods.
                price.setText("￥"+item.getPrice());
                if(item.getGoods()!=null){
                    tv_title.setText(""+item.getGoods().getTitle());
                    GlideUtils.into(mContext,item.getGoods().getThumb(),img_cover,
                            R.drawable.ic_placeholder);
                }
                // The <size> tag is not standard HTML, so the SizeLabel tag handler passed as the
                // third argument handles it (argument 13) around the amount; the whole phrase is
                // red.
                piece.setText(Html.fromHtml("<font color='#FF0000'>自购得<size>"+item.getTo_pool()+"</size>挑战金</font>",
                        null,new SizeLabel(13)));
                piece2.setText(Html.fromHtml("<font color='#FF0000'>分享得<size>"+item.getShare_to_pool()+"</size>挑战金</font>",
                        null,new SizeLabel(13)));
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // The item id is passed as a string under the "id" extra, read from mdataList at
                // the clicked position.
                startActivity(new Intent(mContext, KnockGoodDetailActivity.class)
                        .putExtra("id",""+mdataList.get(position).getId()));
            }
        });
        sw_rcy.setHasFixedSize(true);
        sw_rcy.setFocusable(false);
        sw_rcy.setAdapter(adapter);
    }

    @Override
    public void initClick() {
        // Each handler is registered through preventRepeatedClick, which wraps the listener for
        // the given view.
        UIHelper.preventRepeatedClick(btn_go_knock, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext,KnockMineActivity.class));
            }
        });
        UIHelper.preventRepeatedClick(button2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the current rule text as HTML with a single "got it" button; both button
                // callbacks only dismiss.
                KnockRuleDialog dialog = new KnockRuleDialog(mContext);
                dialog.setH5Message(rule).setSingle(true).setPositive("我知道了")
                        .setOnClickBottomListener(new KnockRuleDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog.dismiss();
                            }
                        }).show();
            }
        });
        UIHelper.preventRepeatedClick(btn_knock, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading is shown right after the request is issued; callback2 hides it on a
                // result and on an error, but onCancel does not.
                new Api(mContext).clock(callback2);
                UIHelper.showLoading(mContext);
            }
        });
        UIHelper.preventRepeatedClick(cv_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Item position 0 is the direct link share; any other position (the poster item)
                // goes to the else branch.
                new BottomSheet.BottomListSheetBuilder(mContext)
                        .addItem("分享给好友")
                        .addItem("生成海报分享给好友")
                        .setIsCenter(true)
                        .setOnSheetItemClickListener(new BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                            @Override
                            public void onClick(BottomSheet dialog, View itemView, int position, String tag) {
                                dialog.dismiss();
                                String uid = "";
                                if(position==0){
                                    // The user id is read from the stored "user" object only when
                                    // the "login" flag is true; otherwise uid stays empty.
                                    if(SharePreferenceUtils.getBoolean(mContext,"login",false)){
                                        uid = ""+((UserInfo)SharePreferenceUtils.getObject(mContext,"user")).getId();
                                    }
                                    Shared share = new Shared();
                                    // The same uid is used for both the share_clockpool_id and
                                    // spid query parameters.
                                    share.setWxPath("/market/pages/click_goods/click_goods" +
                                            "?share_clockpool_id=" + uid + "&spid=" + uid);
                                    share.setWxUserName("WX_MINI_PROGRAM_ID");
                                    share.setTitle("快来，参与购物分红，持续打卡，一直分钱~");
                                    share.setImageUrl(share_img);
                                    share.setType(1);
                                    // Type 1 on the Wechat platform with the config's share image;
                                    // the single-entry list is handed to MobUtils together with a
                                    // grid sheet builder bound to this activity.
                                    share.setPlatFormName(Wechat.NAME);
                                    ArrayList<Shared> list = new ArrayList<>();
                                    list.add(share);

                                    BottomSheet.BottomGridSheetBuilder builder = new BottomSheet.BottomGridSheetBuilder(KnockActivity.this);
                                    MobUtils.show(builder, list);
                                }
                                else{
                                    // The loading message stays up until the poster request
                                    // answers; onNext and onError hide it, onCancel leaves it.
                                    UIHelper.showLoading(mContext,"海报生成中");
                                    if(SharePreferenceUtils.getBoolean(mContext,"login",false)){
                                        uid = ""+((UserInfo)SharePreferenceUtils.getObject(mContext,"user")).getId();
                                    }
                                    // A successful response carries the poster under the "clock"
                                    // key of its data; that value is shown in the dialog and
                                    // loaded again as a bitmap when saving.
                                    new Api(mContext).userShareClock(uid, new RxStringCallback() {
                                        @Override
                                        public void onNext(Object tag, String response) {
                                            UIHelper.hideLoading();
                                            UIHelper.FormatHttp(response, new HttpState() {
                                                @Override
                                                public void Fail(String message) {
                                                    // A failed poster response closes this activity
                                                    // instead of only showing a message.
                                                    finish();
                                                }

                                                @Override
                                                public void Success(String message, Map<String, Object> maps) {
                                                    KnockShareDialog dialog = new KnockShareDialog(mContext);
                                                    // One button labelled for saving to the local album,
                                                    // with an empty negative label.
                                                    dialog.setSingle(true).setPositive("保存到本地相册").setNegtive("")
                                                            .setImage(""+maps.get("clock"))
                                                            .setOnClickBottomListener(new KnockShareDialog.OnClickBottomListener() {
                                                                @Override
                                                                public void onPositiveClick() {
                                                                    dialog.dismiss();
                                                                    // The dialog is dismissed first, then the "clock"
                                                                    // image is loaded as a bitmap into the dialog's
                                                                    // image view, and the callback saves that bitmap to
                                                                    // the gallery under the name "clock".
                                                                    GlideUtils.wrapImg(mContext,""+String.valueOf(maps.get("clock")),
                                                                            dialog.getImageView(), new GlideLoadBitmapCallback() {
                                                                                @Override
                                                                                public void getBitmapCallback(Bitmap resource) {
                                                                                    PhotoUtil.saveImageToGallery(mContext,resource,"clock");
                                                                                }
                                                                            });
                                                                }

                                                                @Override
                                                                public void onNegtiveClick() {
                                                                    dialog.dismiss();
                                                                }
                                                            }).show();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onError(Object tag, com.tamic.novate.Throwable e) {
                                            UIHelper.hideLoading();
                                        }

                                        @Override
                                        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                                        }
                                    });
                                }
                            }
                        })
                        .build()
                        .show();
            }
        });
    }


    /**
     * Countdown that writes the remaining time into a TextView; only the three-argument
     * constructor sets btn, which onTick and onFinish both use.
     */
    private class myCountTimer extends CountDownTimer {
        private TextView btn;

        public myCountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public myCountTimer(long millisInFuture, long countDownInterval, TextView btn) {
            super(millisInFuture, countDownInterval);
            this.btn = btn;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the milliseconds: 3659400 ms left gives 3659 seconds, which
            // DateFormat.secondToTimes formats for display.
            String time = DateFormat.secondToTimes(millisUntilFinished / 1000);
            btn.setText("距离下次打卡还剩 " + time);
            // The view is disabled on every tick and enabled again only in onFinish, which leaves
            // the last tick's text in place.
            btn.setEnabled(false);
        }

        @Override
        public void onFinish() {
            btn.setEnabled(true);
        }
    }

    private RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            // FormatHttp picks Fail or Success; on success the raw response is parsed again into
            // RestFul, and only the two success status codes update the screen.
            UIHelper.FormatHttp(response, new HttpState() {
                @Override
                public void Fail(String message) {
                    ptrRefresh.refreshComplete();
                    UIHelper.showMsg(message);
                }

                @Override
                public void Success(String message, Map<String, Object> maps) {
                    // The pull header is closed here on the success path; the fail and error paths close it too.
                    ptrRefresh.refreshComplete();
                    RestFul restFul = JsonUtil.toObject(response,RestFul.class);
                    if(restFul.getStatus()==Constan.PHPRequest.SUCCESS||restFul.getStatus()==Constan.PHPRequest.SUCCESS2){
                        // The data is turned into an ordered map whose "status" entry must be a
                        // map holding the check-in state.
                        Map<String,Object> map = JsonUtil.toLinkMap(restFul.getData());
                        Map<String,Object> map1 = (Map<String, Object>) map.get("status");
                        int can = 0;
                        // can_clock and next_clock_time default to 0 when missing from the status
                        // map.
                        if(map1.get("can_clock")!=null)
                        can = (int) map1.get("can_clock");
                        int time = 0;
                        if(map1.get("next_clock_time")!=null)
                        time = (int) map1.get("next_clock_time");
                        share_img = (String) map.get("share_img");
                        // Any running countdown is cancelled before the branch below, so a refresh
                        // never leaves two timers writing to tv_next.
                        if(countTimer!=null){
                            countTimer.cancel();
                        }
                        // The sign of can picks the text: 0 shows the buy-to-join prompt, a
                        // negative value starts a countdown, and a positive value invites the user
                        // to tap the check-in button.
                        if(can==0){
                            tv_next.setText("购买参与打卡");
                        }
                        else if(can<0){
                            // next_clock_time is in seconds: 90 becomes 90000 ms, counted down in
                            // 1000 ms ticks, so the text updates about once a second for 90
                            // seconds.
                            countTimer = new myCountTimer(time*1000,1000,tv_next);
                            countTimer.start();
                        }
                        else{
                            tv_next.setText("点击上方按钮开始打卡");
                        }
                        // The daily window comes from clock_start and clock_end, and the pool
                        // amount is shown as the server sends it.
                        tv_clocks.setText("每天"+map.get("clock_start")
                                +"-"+map.get("clock_end")+"打卡");
                        tv_money.setText(""+map.get("clock_bonus_pool"));
                        rule = ""+map.get("rules");
                        // Each of the three leaderboard entries has the same shape, a name, a
                        // value ("time" here, "num" in the others) and an optional user; the
                        // avatar is loaded only when a user is present, otherwise the head image
                        // keeps its earlier content.
                        Map<String, Object> earliest_clock = (Map<String, Object>) map.get("earliest_clock");
                        tv_1.setText(earliest_clock.get("name")+":"+earliest_clock.get("time"));
                        if(earliest_clock.get("user")!=null){
                            Map<String, Object> user = (Map<String, Object>) earliest_clock.get("user");
                            String url = (String) user.get("avatar");
                            GlideUtils.into(mContext,url,img_head1,
                                    R.drawable.default_head);
                        }
                        Map<String, Object> money_max = (Map<String, Object>) map.get("money_max");
                        tv_2.setText((String) money_max.get("name")+":"+money_max.get("num"));
                        if(money_max.get("user")!=null){
                            Map<String, Object> user = (Map<String, Object>) money_max.get("user");
                            String url = (String) user.get("avatar");
                            GlideUtils.into(mContext,url,img_head2,
                                    R.drawable.default_head);
                        }

                        Map<String, Object> clock_max = (Map<String, Object>) map.get("clock_max");
                        tv_3.setText((String) clock_max.get("name")+":"+clock_max.get("num"));
                        if(clock_max.get("user")!=null){
                            Map<String, Object> user = (Map<String, Object>) clock_max.get("user");
                            String url = (String) user.get("avatar");
                            GlideUtils.into(mContext,url,img_head3,
                                    R.drawable.default_head);
                        }

                        // The list is serialized back to JSON and parsed into GoodsKnock items,
                        // then swapped into the adapter's list in place.
                        mdataList.clear();
                        mdataList.addAll(JsonUtil.toList(JsonUtil.toJsonString(map.get("list"))
                                ,GoodsKnock.class));
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // A network error only closes the pull header and shows no message.
            ptrRefresh.refreshComplete();
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {
        }
    };

    private RxStringCallback callback2 = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            Logger.e(response);
            // The pull header is closed on every result, and loading is hidden before the status
            // check, so both the success and failure branches leave no spinner.
            ptrRefresh.refreshComplete();
            RestFul restFul = JsonUtil.toObject(response,RestFul.class);
            UIHelper.hideLoading();
            if(restFul.getStatus()==Constan.PHPRequest.SUCCESS||restFul.getStatus()==Constan.PHPRequest.SUCCESS2){
                // The reward data is read with toMap, and its "button" value becomes the dialog
                // title.
                Map<String,Object> map = JsonUtil.toMap(restFul.getData());
                KnockSuccessDialog dialog = new KnockSuccessDialog(mContext);
                // Single-button dialog with an empty positive label; its negative "view details"
                // action dismisses and opens KnockMineActivity.
                dialog.setMessage("资金奖励领不停").setTitle(""+map.get("button"))
                        .setSingle(true).setPositive("").setNegtive("查看详情")
                        .setOnClickBottomListener(new KnockSuccessDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog.dismiss();
                                startActivity(new Intent(mContext,KnockMineActivity.class));
                            }
                        }).show();
            }
            else{
                // A non-success status shows the server's own msg text.
                UIHelper.showMsg(restFul.getMsg());
            }
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            UIHelper.hideLoading();
            // Transport errors hide the loading and show the exception's message.
            UIHelper.showMsg(e.getMessage());
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {
        }
    };


}
