/*
 * Shows the signed-in user's avatar and nickname together with a server-side list of VIP codes,
 * and lets the user request new codes, copy a code and redeem it for another user. allowData loads
 * the user info into map and asks for the code list. getVipList, the load-more listener, a
 * successful redemption and the request-new-code button all refill the shared vipLists in place
 * and notify the one adapter built in initRcy. Redemption runs in three steps: the row button's
 * dialog collects a user ID and code, initDialog confirms that user with checkUser, and inviteSup
 * redeems the code and reloads the list.
 */
package sollenor.com.activity.shop;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.tamic.novate.Throwable;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.GravityEnum;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.domain.RestFul;
import sollenor.com.domain.VipList;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.StringUtils;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.LinearDividerDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyShopMakerActivity extends BaseCordinActivity {

    @BindView(R.id.ri_makerAvatar)
    RoundedImageView ri_makerAvatar;
    @BindView(R.id.tv_makerName)
    TextView tv_makerName;
    @BindView(R.id.img_maker)
    ImageView img_maker;
    @BindView(R.id.tv_inviteTitle)
    TextView tv_inviteTitle;
    @BindView(R.id.btn_post)
    Button btn_post;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    /**
     * Backing list passed to the adapter, so every response clears and refills this same instance
     * instead of assigning a new list, which keeps the adapter's reference valid.
     */
    private List<VipList> vipLists =new ArrayList<>();
    private BaseRecyclerAdapter<VipList> adapter;
    private ClipData mClipData;
    private ClipboardManager cm;
    /**
     * Decoded data of the user-info response, read in initView for the "avatar" and "nickname"
     * entries.
     */
    private Map<String, Object> map;
    private String imgUrl;
    private String nickName;

    @Override
    public void allowData() {
        // Loading stays visible until a SUCCESS status switches to content; a LOGINOUT status
        // hands off to UIHelper.loginOut, and any other status or an error leaves the loading view
        // in place.
        statusLayoutManager.showLoading();
        new Api(mContext).getUserInfo(new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                Logger.e(response);
                RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                if (restFul.getStatus()==Constan.PHPRequest.LOGINOUT){
                    UIHelper.loginOut();
                }else if (restFul.getStatus()==Constan.PHPRequest.SUCCESS){
                    map = JsonUtil.toMap(restFul.getData());
                    statusLayoutManager.showContent();
                }
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onError(Object tag, Throwable e) {

            }
        });
        // Issued right after the user-info request rather than in its callback, so the two
        // responses can arrive in either order.
        getVipList();
    }

    /**
     * Replaces the whole list with the server's answer; a non-SUCCESS status shows the empty-data
     * view and leaves the current rows untouched.
     */
    private void getVipList() {
        new Api(mContext).getVipList(new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                Logger.e(response);
                RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                if (restFul.getStatus()==Constan.PHPRequest.SUCCESS){
                    vipLists.clear();
                    List<VipList> list =JsonUtil.toList(restFul.getData(),VipList.class);
                    vipLists.addAll(list);
                    adapter.notifyDataSetChanged();
                    // Title shows the count against a fixed 20, e.g. three codes give "邀请码(3/20)".
                    tv_inviteTitle.setText("邀请码("+vipLists.size()+"/20)");
                }else {
                    statusLayoutManager.showEmptyData();
                }
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onError(Object tag, Throwable e) {

            }
        });
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("我的掌柜");
        getVipList();
        imgUrl = map.get("avatar")+"";
        nickName =""+ map.get("nickname");
       // The avatar and nickname views are only filled when the value is non-empty, otherwise they
       // keep their layout defaults.
       if (!StringUtils.isEmpty(imgUrl)){
           GlideUtils.into(mContext,imgUrl, ri_makerAvatar,R.drawable.df);
       }
        if (!StringUtils.isEmpty(nickName)){
            tv_makerName.setText(nickName);
        }
        initRcy();
        // Uses the size the list has at this moment, and each later list response rewrites the
        // title with the new count.
        tv_inviteTitle.setText("邀请码("+vipLists.size()+"/20)");
    }

    private void initRcy() {
        sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));// 布局管理器。
        sw_rcy.addItemDecoration(new LinearDividerDecoration(1));// 添加分割线。

       // Rows use item_vip_list, and convert reads each row from vipLists by position rather than
       // from its item parameter.
       adapter =new BaseRecyclerAdapter<VipList>
               (mContext,vipLists,R.layout.item_vip_list) {
           @Override
           public void convert(BaseRecyclerHolder holder, VipList res_item_right, int position, boolean isScrolling) {
               LinearLayout llVipList =holder.getView(R.id.ll_vipList);
               TextView tv_num =holder.getView(R.id.tv_num);
               Button btnPost =holder.getView(R.id.btn_post);
               RelativeLayout rl =holder.getView(R.id.rl);
               TextView tv_id =holder.getView(R.id.tv_id);
               // An is_used value of 1 shows the used block with the redeeming user's ID in tx_08
               // and hides the button, while any other value hides that block and shows the button
               // in black; both branches set visibility and colour because recycled holders keep
               // values from earlier rows.
               if (vipLists.get(position).getIs_used()==1){
                  rl.setVisibility(View.VISIBLE);
                  btnPost.setVisibility(View.GONE);
                  tv_id.setText("ID:"+vipLists.get(position).getUse_uid());
                   tv_num.setTextColor(mContext.getResources().getColor(R.color.tx_08));
               }else {
                   rl.setVisibility(View.GONE);
                   btnPost.setVisibility(View.VISIBLE);
                   tv_num.setTextColor(mContext.getResources().getColor(R.color.black));

               }
               tv_num.setText(vipLists.get(position).getCode());
               // One tap both opens the bind dialog and copies this row's code to the clipboard.
               btnPost.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       AlertDialog.Builder builder = new AlertDialog.Builder(MyShopMakerActivity.this, R.style.AlertDialog);
                       final View dialogView = LayoutInflater.from(MyShopMakerActivity.this).inflate(R.layout.dialog_bind_vip_code, null);
                       final Button bind = dialogView.findViewById(R.id.btn_bind);
                       ImageView closeImg = dialogView.findViewById(R.id.img_close);

                       final EditText sure = dialogView.findViewById(R.id.et_userId);
                       final EditText edittext = dialogView.findViewById(R.id.et_inviteCode);
                       final Dialog dialog = builder.create();
                       dialog.show();
                       dialog.setCancelable(true);
                       // The inflated layout replaces the dialog's content only after show(), and
                       // clearing FLAG_ALT_FOCUSABLE_IM lets the dialog's EditText fields raise
                       // the soft keyboard.
                       dialog.getWindow().setContentView(dialogView);
                       dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                       closeImg.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               dialog.dismiss();
                           }
                       });
                       bind.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               // Both the user ID and the code must be non-empty before anything
                               // is sent; otherwise only a prompt is shown and the dialog stays
                               // open.
                               if (StringUtils.isEmpty(sure.getText().toString())
                                       ||StringUtils.isEmpty(edittext.getText().toString())){

                                   UIHelper.showMsg("请确认信息是否填写完整");
                               }else {
                                   bind.setText(""+edittext.getText().toString());
                                   dialog.dismiss();
                                   // The user ID is passed first and the code second, matching
                                   // initDialog's parameter order.
                                   initDialog(sure.getText().toString(),edittext.getText().toString());
                               }
                           }
                       });
                       // The copy runs every time the dialog opens, whether or not a bind follows.
                       cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                       // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
                       mClipData = ClipData.newPlainText("Label", tv_num.getText());
                       // 把数据集设置（复制）到剪贴板
                       cm.setPrimaryClip(mClipData);
                       UIHelper.showMsg("vip码已复制到粘贴板");
                   }
               });
           }
       };

        // Load-more asks for the whole list again rather than a next page and replaces the
        // contents.
        sw_rcy.useDefaultLoadMore();
        sw_rcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                new Api(mContext).getVipList(new RxStringCallback() {
                    @Override
                    public void onNext(Object tag, String response) {
                        RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                        if (restFul.getStatus()==Constan.PHPRequest.SUCCESS) {
                            vipLists.clear();
                            List<VipList> list =JsonUtil.toList(restFul.getData(),VipList.class);
                            vipLists.addAll(list);
                            adapter.notifyDataSetChanged();
                            tv_inviteTitle.setText("邀请码("+vipLists.size()+"/20)");

                            // The second loadMoreFinish argument is false when the reply holds no
                            // codes or fails, and true otherwise.
                            if (list.size()==0) {
                                sw_rcy.loadMoreFinish(false, false);
                            } else {
                                sw_rcy.loadMoreFinish(false, true);
                            }
                        } else {
                            sw_rcy.loadMoreFinish(false, false);
                        }
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onCancel(Object tag, Throwable e) {

                    }

                    @Override
                    public void onError(Object tag, Throwable e) {

                    }
                });
            }
        });
        // Marks the list as not empty and able to load more before the adapter is attached.
        sw_rcy.loadMoreFinish(false, true);
        sw_rcy.setAdapter(adapter);
    }

    /**
     * checkUser looks up the entered user ID; on SUCCESS its nickname and mobile go into a
     * confirmation dialog that cannot be dismissed by tapping outside, and only the positive
     * button goes on to inviteSup. On any other status the server's msg is shown.
     */
    private void initDialog(final String userId, final String inviteCode) {
        new Api(mContext).checkUser(userId, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                Logger.e(response);
                RestFul restFul = JsonUtil.toObject(response,RestFul.class);
                if (restFul.getStatus()==Constan.PHPRequest.SUCCESS){
                    Map<String,Object> userInfo = JsonUtil.toMap(restFul.getData());
                    String content = "用户名:"+userInfo.get("nickname")
                            +"手机号："+userInfo.get("mobile");
                    new MaterialDialog.Builder(mContext)
                            .title("温馨提示")
                            .titleGravity(GravityEnum.CENTER)
                            .cancelable(false)
                            .content("确认要邀请\n" + content + "吗？")
                            .negativeText("取消")
                            .positiveText("确认")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    inviteSup(userId,inviteCode);
                                }
                            }).show();
                }else {
                    UIHelper.showMsg(""+restFul.getMsg());
                }

            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onError(Object tag, Throwable e) {

            }
        });

    }

    /**
     * On SUCCESS the list is reloaded so the redeemed code appears as used; otherwise the server's
     * msg is shown.
     */
    private void inviteSup(String userId, String inviteCode) {
        new Api(mContext).useVipCode(userId,inviteCode, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                Logger.e(response);
                RestFul restFul =JsonUtil.toObject(response,RestFul.class);
                if (restFul.getStatus()==Constan.PHPRequest.SUCCESS){
                    getVipList();
                    UIHelper.showMsg("使用成功");
                }else {
                    UIHelper.showMsg(""+restFul.getMsg());
                }
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onError(Object tag, Throwable e) {

            }
        });
    }

    @Override
    public void initClick() {
        // The click goes through UIHelper.preventRepeatedClick, and the getVipCode reply's status
        // is not inspected: any reply triggers a list reload, while cancel and error do nothing.
        UIHelper.preventRepeatedClick(btn_post, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Api(mContext).getVipCode(new RxStringCallback() {
                    @Override
                    public void onNext(Object tag, String response) {
                        Logger.e(response);
                        getVipList();
                    }

                    @Override
                    public void onCancel(Object tag, Throwable e) {

                    }

                    @Override
                    public void onError(Object tag, Throwable e) {

                    }
                });

            }
        });
    }

    @Override
    public int setResLayout() {
        // Layout that supplies the views bound to the fields above.
        return R.layout.aty_my_shop_maker;
    }

    @Override
    public boolean isFullScreen() {
        // Returned to the base activity as the full-screen choice.
        return false;
    }
}
