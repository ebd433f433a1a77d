/*
 * Shows the user's referral tree: a parent card, role and referral count, a four-column strip of
 * level tabs, and the list of referred users. allowData loads a summary through Api.subordinate
 * into map, and initView then reads map to fill every section. Choosing a tab stores its level id
 * and reloads page 1 through Api.offline. Scrolling to the end requests the next page for that
 * same id. Both requests go to loadmoreCall, which shares page, id, mdataList and the captured
 * SmartSwipeRefresh handle Sst.
 */
package sollenor.com.activity.commission;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.billy.android.swipe.SmartSwipeRefresh;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tamic.novate.callback.RxStringCallback;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.adapter.CommonAdapter;
import sollenor.com.adapter.ViewHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.callback.HttpState;
import sollenor.com.domain.Common;
import sollenor.com.domain.RestFul;
import sollenor.com.domain.UserInfo;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommossionRecommendActivity extends BaseCordinActivity {


    private List<Common> mdataList = new ArrayList<>();

    /**
     * 1-based page for offline requests. A tab switch resets it to 1, load-more increments it, and
     * an error steps it back.
     */
    private int page = 1;
    /**
     * Level id sent to offline. It stays -1 until a tab is clicked, so a load-more before any tab
     * click sends "-1".
     */
    private int id = -1;
    /**
     * Summary data from the subordinate response, read by initView.
     */
    private Map<String, Object> map;


    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_role)
    TextView tv_role;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.img)
    RoundedImageView img;


    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void allowData() {
        // Success stores map and shows content. A non-success status shows the empty view, and a
        // network error shows the error view.
        statusLayoutManager.showLoading();
        new Api(mContext).subordinate(new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                    map = JsonUtil.toMap(restFul.getData());
                    statusLayoutManager.showContent();
                } else {
                    statusLayoutManager.showEmptyData();
                }
            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {
                statusLayoutManager.showError();
            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

            }
        });
    }

    /**
     * SmartSwipeRefresh handle captured on the first load-more. It stays null until then.
     */
    private SmartSwipeRefresh Sst;

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("推广人列表");
        // Refresh is disabled, so only the load-more gesture fetches data. onRefresh just
        // finishes.
        SmartSwipeRefresh.behindMode(lv, false)
                .disableRefresh()
                .setDataLoader(new SmartSwipeRefresh.SmartSwipeRefreshDataLoader() {
                    @Override
                    public void onRefresh(SmartSwipeRefresh srl) {
                        srl.finished(true);
                    }

                    @Override
                    public void onLoadMore(SmartSwipeRefresh srl) {
                        Sst = srl;
                        page++;
                        new Api(mContext).offline(id + "", page, loadmoreCall);
                    }
                });

        // map must already hold the subordinate data here. Without a parent entry, the parent card
        // is hidden.
        JSONObject parent = (JSONObject) map.get("parent");
        if (parent != null) {
            UserInfo userInfo = parent.toJavaObject(UserInfo.class);
            GlideUtils.into(mContext, userInfo.getAvatar(), img, R.drawable.df);
            tv_name.setText("昵称：" + userInfo.getNickname());
            tv_id.setText("会员id：" + userInfo.getUid());
        } else {
            ll_parent.setVisibility(View.GONE);
        }


        // The first page of children comes from the summary itself, not from an offline request.
        List<Common> tempdata = JsonUtil.toList(JsonUtil.toJsonString((JSONArray) map.get("childLists")), Common.class);
        mdataList.addAll(tempdata);
        JSONObject commissionInfo = (JSONObject) map.get("commissionInfo");
        String role = (String) commissionInfo.get("role");
        // The referral total must arrive as an integer. A missing value fails on unboxing.
        int child_total_num = (int) commissionInfo.get("child_total_num");
        tv_role.setText("我的角色:" + role);
        tv_count.setText("我推荐的人数:" + child_total_num);
        // Level entries that drive the tab strip. Tab 0 starts highlighted because po_select
        // starts at 0.
        head = ((JSONArray) map.get("level")).toJavaList(Common.class);
        initRcy();
        initLv();
    }

    private List<Common> head;
    private BaseRecyclerAdapter<Common> titleAdapter;
    @BindView(R.id.rcy_head)
    RecyclerView rcy_head;
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;

    private void initRcy() {
        rcy_head.setLayoutManager(new GridLayoutManager(mContext, 4));
        titleAdapter = new BaseRecyclerAdapter<Common>(mContext, head, R.layout.item_text) {
            @Override
            public void convert(BaseRecyclerHolder holder, Common item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_text, item.getName());
                TextView text = holder.getView(R.id.tv_text);
                View line = holder.getView(R.id.line);
                // Only the selected tab gets the red text and the visible underline. Other tabs
                // keep the underline's space but hide it.
                if (position == po_select) {
                    text.setTextColor(getResources().getColor(R.color.red_d4));
                    line.setVisibility(View.VISIBLE);
                } else {
                    text.setTextColor(getResources().getColor(R.color.tx_38));
                    line.setVisibility(View.INVISIBLE);
                }
                // 切换等级后从第一页重新加载
                holder.setViewClickLisenter(R.id.tv_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the selection and redraws the tabs. It resets page to 1 so
                        // loadmoreCall replaces the list, and stores the level id for later
                        // load-more pages. It also clears any no-more-data flag left from the
                        // previous level.
                        po_select = position;
                        titleAdapter.notifyDataSetChanged();
                        page = 1;
                        id = item.getLevel_id();
                        if (Sst != null) Sst.setNoMoreData(false);
                        new Api(mContext).offline(item.getLevel_id() + "", page, loadmoreCall);
                    }
                });
            }
        };
        rcy_head.setAdapter(titleAdapter);
    }

    /**
     * Index of the highlighted level tab.
     */
    private int po_select = 0;
    private CommonAdapter<Common> adapter;

    private void initLv() {
        adapter = new CommonAdapter<Common>(mContext, mdataList, R.layout.item_userinfo) {
            @Override
            public void convert(ViewHolder holder, Common item, int position) {
                holder.setText(R.id.tv_name, item.getNickname() + "[id:" + item.getUid() + "]");
                holder.setText(R.id.tv_time, "加入时间:" + item.getJoin_time());
                holder.setText(R.id.tv_count, "订单金额::" + item.getTotal_price());
                holder.setText(R.id.tv_phone, item.getPhone());
                holder.setText(R.id.tv_1, "粉丝数量:" + item.getChild_nums());
                holder.setText(R.id.tv_2, "粉丝订单金额:" + item.getChild_total_price());
                holder.setText(R.id.tv_3, "推广角色:" + item.getRole());
                CircleImageView img = holder.getView(R.id.img);
                ImageView img_expand = holder.getView(R.id.img_expand);
                GlideUtils.into(mContext, item.getAvatar(), img, R.drawable.df);
                LinearLayout ll_2 = holder.getView(R.id.ll_2);
                // The item's isShow flag picks the details visibility and the arrow icon.
                if (item.isShow()) {
                    ll_2.setVisibility(View.VISIBLE);
                    img_expand.setImageResource(R.drawable.down);
                } else {
                    ll_2.setVisibility(View.GONE);
                    img_expand.setImageResource(R.drawable.up);
                }
                ll_2.setVisibility(View.VISIBLE);
                img_expand.setVisibility(View.GONE);


                holder.setViewOnclick(R.id.ll_1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles the flag on the item and rebinds the whole list so the row
                        // redraws.
                        item.setShow(!item.isShow());
                        adapter.notifyDataSetChanged();
                    }
                });
                TextView tv_phone = holder.getView(R.id.tv_phone);
                // The phone row is hidden when the number is null or empty.
                if (TextUtils.isEmpty(item.getPhone())) {
                    tv_phone.setVisibility(View.GONE);
                } else {
                    tv_phone.setVisibility(View.VISIBLE);
                }
                holder.setViewOnclick(R.id.tv_phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIHelper.callPhone(mContext, item.getPhone());
                    }
                });
            }
        };
        lv.setAdapter(adapter);
    }


    @Override
    public int setResLayout() {
        return R.layout.aty_commission_recommend;
    }

    @Override
    public void initClick() {
    }

    /**
     * Handles both tab switches and load-more pages. The page value decides whether to replace or
     * append.
     */
    private RxStringCallback loadmoreCall = new RxStringCallback() {

        @Override
        public void onNext(Object tag, String response) {
            UIHelper.FormatHttp(response, new HttpState() {

                @Override
                public void Fail(String obj) {
                    UIHelper.showMsg(obj);
                }

                @Override
                public void Success(String obj, Map<String, Object> map) {
                    // After a tab switch, page is 1, so the previous level's children are
                    // replaced. Page 2 and later are appended.
                    if (page == 1) mdataList.clear();
                    List<Common> tempdata = ((JSONArray) map.get("childLists")).toJavaList(Common.class);
                    mdataList.addAll(tempdata);
                    adapter.notifyDataSetChanged();
                    // Sst is only set once a load-more has been triggered
                    if (Sst != null) {
                        // An empty page marks the end. For example, if page 2 of a level returns
                        // [], Sst stops offering load-more.
                        if (tempdata.size() == 0) {
                            Sst.setNoMoreData(true);
                        }
                        Sst.finished(true);
                    }
                }

            });
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // Undoes the load-more increment so the next attempt requests the same page. Sst is
            // told the load failed.
            if (page > 1) page--;
            if (Sst != null) Sst.finished(false);
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {
        }
    };

    /**
     * Appends childLists from a formatted response and finishes Sst, marking no more data on an
     * empty page. Unlike loadmoreCall, it never clears on page 1 and never notifies the adapter.
     */
    private RxStringCallback callback = new RxStringCallback() {

        @Override
        public void onNext(Object tag, String response) {
            UIHelper.FormatHttp(response, new HttpState() {

                @Override
                public void Fail(String obj) {
                    UIHelper.showSnackMsg(obj, fl_main);
                }

                @Override
                public void Success(String obj, Map<String, Object> map) {
                    List<Common> tempdata = JsonUtil.toList(JsonUtil.toJsonString((JSONArray) map.get("childLists")), Common.class);
                    mdataList.addAll(tempdata);
                    if (tempdata.size() == 0) {
                        Sst.setNoMoreData(true);
                    }
                    Sst.finished(true);
                }

            });

        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {

        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };


}
