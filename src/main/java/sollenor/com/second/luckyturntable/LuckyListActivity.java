/*
 * Lists the prizes won in one lottery, whose id arrives in the launching intent. It lets the user
 * register contact details or have staff write off an unclaimed prize. loadData fetches the award
 * list into myData, the same list the adapter was built on, and then refreshes the adapter. Each
 * row's button is styled from has_take. Tapping an unclaimed row opens a name and mobile form when
 * has_sign is null or 0. Otherwise it opens a confirmation that calls writeOffAward and reloads
 * the list.
 */
package sollenor.com.second.luckyturntable;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.tamic.novate.Throwable;
import com.tamic.novate.callback.RxStringCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.second.live.myXUI.NormalDialog;
import sollenor.com.second.luckyturntable.bean.LuckyListInfoBean;
import sollenor.com.second.luckyturntable.view.LuckyInfoDialog;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LuckyListActivity extends BaseCordinActivity {


    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    /**
     * Created in initAdapter over myData; loadData's callback needs it to exist before a response
     * arrives.
     */
    private BaseRecyclerAdapter<LuckyListInfoBean> mEventAdapter;
    /**
     * Shared with the adapter. It is cleared and refilled in place rather than replaced, so the
     * adapter keeps seeing the current rows.
     */
    private List<LuckyListInfoBean> myData = new ArrayList<>();
    /**
     * Lottery id from the intent extra "id"; it is sent only with awardList.
     */
    private String id;

    @Override
    public void allowData() {
        statusLayoutManager.showContent();
        // The id must be read before loadData, which sends it with the request.
        id = getIntent().getStringExtra("id");
        loadData();

    }

    private void loadData() {
        // The list is replaced from the response's data field whatever its status value is; only
        // onError switches the screen to the error state.
        new Api(mContext).awardList(id, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                Map maps = JsonUtil.toMap(response);
                myData.clear();
                // The data value is turned back into JSON text and then parsed as a list of
                // LuckyListInfoBean.
                myData.addAll(JsonUtil.toList(JsonUtil.toJsonString(maps.get("data")), LuckyListInfoBean.class));
                mEventAdapter.notifyDataSetChanged();

            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onError(Object tag, Throwable e) {
                statusLayoutManager.showError();
            }
        });

    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("抽奖");
        // initAdapter must run before initRcy, because initRcy attaches mEventAdapter to the
        // recycler view.
        initAdapter();
        initRcy();

    }

    private void initRcy() {
        sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));// 布局管理器。
        // With no item animator, a full refresh redraws rows without change animations.
        sw_rcy.setItemAnimator(null);
        sw_rcy.setAdapter(mEventAdapter);
    }

    @Override
    public void initClick() {

    }

    private void initAdapter() {
        mEventAdapter = new BaseRecyclerAdapter<LuckyListInfoBean>(mContext, myData, R.layout.item_lottry_info) {
            @Override
            public void convert(BaseRecyclerHolder holder, final LuckyListInfoBean item, int position, boolean isScrolling) {
                GlideUtils.into(mContext,item.getGoods_info().getGoods_img(),(ImageView) holder.getView(R.id.iv_goods),R.drawable.ic_placeholder);
                holder.setText(R.id.tv_goods_title,item.getGoods_info().getGoods_name());
                holder.setText(R.id.tv_goods_time,item.getLottery_date());

                Button btn_goods_state= (Button) holder.getView(R.id.btn_goods_state);
                btn_goods_state.setText(item.getHas_take()  ==  0 ? "核销" : "已领取");

                btn_goods_state.setTextColor(item.getHas_take()  ==  0 ? 0xfff90e46 : 0xff676767);
                holder.setViewBG(R.id.btn_goods_state,item.getHas_take()  ==  0 ? R.drawable.bt_lottry_test : R.drawable.bt_lottry_test2);
                holder.getView( R.id.ll_background).setBackgroundColor(item.getHas_take() == 0 ? 0xfff32935 : 0xff7d7d7d);

                // The listener is set on every bind, so it always refers to the item now shown in
                // this recycled row.
                holder.getView( R.id.btn_goods_state).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps on claimed prizes are ignored.
                        if (item.getHas_take() != 0) {
                            return;
                        }
                        // A null or 0 has_sign leads to the contact form. The null check comes
                        // first, so the Integer cast is never made on null.
                        if(item.getHas_sign()==null||((Integer) item.getHas_sign())==0) {
                            final LuckyInfoDialog dialog = new LuckyInfoDialog(mContext);
                            dialog.setSingle(true)
                                    .setPositive("")
                                    .setNegtive("")
                                    .setTitle("恭喜您")
                                    .setOnClickBottomListener(new LuckyInfoDialog.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            dialog.dismiss();

                                        }

                                        // In this dialog the negative callback submits the form,
                                        // while the positive one only closes it.
                                        @Override
                                        public void onNegtiveClick() {

                                        String name = dialog.etName.getText().toString();
                                        String mobile = dialog.etMobile.getText().toString();
                                        // Name is checked before mobile, so when both are empty
                                        // only the name message shows. The text is not trimmed, so
                                        // spaces pass the check.
                                        if (name.equalsIgnoreCase("")) {
                                            UIHelper.showMsg("姓名不能为空");
                                        } else if(mobile.equalsIgnoreCase("")) {
                                            UIHelper.showMsg("手机号不能为空");
                                        }else{

                                            // The request uses the row's own lottery id and award
                                            // id, not the screen's id field. The dialog closes
                                            // only in onNext, so an error leaves the form open.
                                            new Api(mContext).signAward(item.getLottery_id(), item.getId()+"", mobile, name, new RxStringCallback() {
                                                @Override
                                                public void onNext(Object tag, String response) {
                                                    dialog.dismiss();
                                                    Map map = JsonUtil.toMap(response);
                                                    UIHelper.showMsg((String) map.get("msg"));
                                                }

                                                @Override
                                                public void onCancel(Object tag, Throwable e) {

                                                }

                                                @Override
                                                public void onError(Object tag, Throwable e) {

                                                }
                                            });
                                        }
                                        }
                                    })
                                    .show();

                        }else{

                            final NormalDialog dialog = new NormalDialog(mContext);
                            dialog.setMessage("请确认由工作人员核销")
                                    .setTitle("温馨提示")
                                    .setSingle(true)
                                    .setPositive("核销")
                                    .setNegtive("取消")
                                    .setOnClickBottomListener(new NormalDialog.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            dialog.dismiss();
                                            // The dialog is dismissed before the request. The list
                                            // reloads after both success and error, so the row's
                                            // style follows the server.
                                            new Api(mContext).writeOffAward(item.getLottery_id(), item.getId()+"", new RxStringCallback() {
                                                @Override
                                                public void onNext(Object tag, String response) {
                                                    Map map = JsonUtil.toMap(response);
                                                    UIHelper.showMsg((String) map.get("msg"));
                                                    loadData();
                                                }

                                                @Override
                                                public void onCancel(Object tag, Throwable e) {

                                                }

                                                @Override
                                                public void onError(Object tag, Throwable e) {
                                                    UIHelper.showMsg("核销失败，请重试");
                                                    loadData();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onNegtiveClick() {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();


                        }
                    }
                });
            }


        };
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.activity_lottry_list;
    }
}
