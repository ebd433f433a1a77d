/*
 * Shows the list of live-stream replays for the id passed in the starting intent, with
 * pull-to-refresh and per-row delete, open and share actions. allowData makes the first
 * Api.liveLog request, and the pull-to-refresh handler in initHead makes later ones. Both write
 * into mdatalist, the list handed to the adapter in initRcy. A confirmed delete calls Api.hidelog
 * and then autoRefresh, which goes back through the refresh handler to clear and reload the list.
 * The refresh handler uses adapter, which initRcy creates; this only works because the handler
 * runs later, on a pull or an autoRefresh.
 */
package sollenor.com.activity.video;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.sharesdk.wechat.friends.Wechat;

import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.base.RxMindListCallBack;
import sollenor.com.domain.Common;
import sollenor.com.domain.Shared;
import sollenor.com.domain.UserInfo;
import sollenor.com.utils.MobUtils;
import sollenor.com.utils.SharePreferenceUtils;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ReplayLiveActivity extends BaseCordinActivity {
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;

    /**
     * Built in initRcy over mdatalist; every load path changes mdatalist first and then calls
     * notifyDataSetChanged on this adapter.
     */
    private BaseRecyclerAdapter<Common> adapter;
    /**
     * The only row store: the first load appends to it, and each refresh clears it and then
     * appends the new result.
     */
    private List<Common> mdatalist = new ArrayList<Common>();

    /**
     * Read once in allowData and reused by every later refresh request; it is null if the intent
     * carries no "id" extra.
     */
    private String id;
    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_replay_live;
    }

    @Override
    public void allowData() {
        id=getIntent().getStringExtra("id");
        // The loading state stays up until a response arrives. onCancel leaves it unchanged, and
        // onError shows the error view with its retry.
        statusLayoutManager.showLoading();
        new Api(mContext).liveLog(id, new RxMindListCallBack<List<Common>>() {
            @Override
            public void onNext(Object tag, int code, String message, List<Common> data) {
                // Only the success code fills the list; any other code shows the empty view, even
                // though a response did arrive.
                if(code==Constan.PHPRequest.SUCCESS){
                    // Appends rather than replaces, because this is the first load and the list
                    // starts empty.
                    mdatalist.addAll(data);
                    statusLayoutManager.showContent();
                }else{
                  statusLayoutManager.showEmptyData();
                }
            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {
                statusLayoutManager.showError();
            }
        });
    }
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("直播回放");
        initHead();
        // initHead runs first but does not use adapter yet; its handler reads adapter only when a
        // refresh starts, which is after initRcy has set it.
        initRcy();

    }

    private void initHead() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(header);
        ptrRefresh.addPtrUIHandler(header);
        // Keeps a sideways drag on the list from starting a pull-to-refresh.
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The list is cleared, and the adapter told so, before the request so a refresh
                // replaces rows instead of duplicating them. If the reply is not 200, the list
                // stays empty.
                mdatalist.clear();
                adapter.notifyDataSetChanged();
                new Api(mContext).liveLog(id, new RxMindListCallBack<List<Common>>() {
                    @Override
                    public void onNext(Object tag, int code, String message, List<Common> data) {
                        // As on the first load, a non-success code adds no rows, so after the
                        // clear above the list shows nothing.
                        if(code==Constan.PHPRequest.SUCCESS){
                            mdatalist.addAll(data);
                        }
                        // Runs for every response code so the view matches the list;
                        // refreshComplete closes the header that the pull or autoRefresh opened.
                        adapter.notifyDataSetChanged();
                        ptrRefresh.refreshComplete();
                    }

                    @Override
                    public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                    }

                    @Override
                    public void onError(Object tag, com.tamic.novate.Throwable e) {
                        // An error still closes the header; the list stays as cleared at the start
                        // of the refresh.
                        adapter.notifyDataSetChanged();
                        ptrRefresh.refreshComplete();
                    }
                });

            }
        });
    }

    private void initRcy() {
        sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseRecyclerAdapter<Common>(mContext, mdatalist, R.layout.item_video_replay) {
            @Override
            public void convert(BaseRecyclerHolder holder, Common item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_name, item.getTitle());
                // Example: a total_num of 35 is shown as "35" followed by the fixed suffix.
                holder.setText(R.id.tv_count, item.getTotal_num() + "次播放");
                holder.setText(R.id.tv_time, "创建时间:" + item.getVideo_start_format());
                holder.setText(R.id.tv_sec, "时长" + item.getVideo_time_format());
                holder.setImageByUrl(R.id.img, item.getCover(), R.drawable.df_zb);
                holder.setViewClickLisenter(R.id.img_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // cancelable(false) means the dialog closes only through its buttons; only
                        // the positive button starts the delete.
                        new MaterialDialog.Builder(mContext).title("温馨提醒").cancelable(false).content("确定要删除直播回放吗").negativeText("取消")
                                .positiveText("删除").onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog dialog, DialogAction which) {
                                dialog.dismiss();
                                // The body of the reply is not checked: any onNext reloads the
                                // list through autoRefresh, and a cancel or an error leaves the
                                // rows as they are.
                                new Api(mContext).hidelog(item.getId()+"", new RxStringCallback() {
                                    @Override
                                    public void onNext(Object tag, String response) {
                                        ptrRefresh.autoRefresh();
                                    }

                                    @Override
                                    public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                                    }

                                    @Override
                                    public void onError(Object tag, com.tamic.novate.Throwable e) {

                                    }
                                });

                            }
                        }).build().show();
                    }
                });
                holder.setViewClickLisenter(R.id.ll_main, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the replay screen and passes this row's id as a string under the
                        // same "id" key this screen reads.
                        startActivity(new Intent(mContext, LiveReplayActivity.class).putExtra("id",item.getId()+""));
                    }
                });
                holder.setViewClickLisenter(R.id.img_shared, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Shared shred = new Shared();
                        shred.setWxUserName("YOUR_WX_MINI_PROGRAM_ID");
                        shred.setImageUrl(item.getCover());
                        // Reads the saved user object under the "user" key; its id becomes the
                        // spid parameter of the share path.
                        UserInfo userInfo = (UserInfo) SharePreferenceUtils.getObject(mContext, "user");
                        // Example: item id 12 and user id 7 give
                        // "live/pages/live_playback/index?playback=12&spid=7&mid=12", so playback
                        // and mid both carry the item id.
                        shred.setWxPath("live/pages/live_playback/index?playback=" + item.getId() + "&spid=" + userInfo.getId() + "&mid=" + item.getId());
                        shred.setTitle("示例直播");
                        shred.setText(item.getTitle());
                        shred.setType(1);
                        shred.setPlatFormName(Wechat.NAME);
                        ArrayList<Shared> list = new ArrayList<>();
                        list.add(shred);
                        // The list holds one entry, so the sheet offers only this WeChat share.
                        MobUtils.show(new BottomSheet.BottomGridSheetBuilder(ReplayLiveActivity.this), list);
                    }
                });
            }
        };
        sw_rcy.addItemDecoration(UIHelper.getDiver(mContext, 1));
        sw_rcy.setAdapter(adapter);
    }

    @Override
    public void initClick() {

    }
}
