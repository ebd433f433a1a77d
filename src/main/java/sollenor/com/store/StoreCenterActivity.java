/*
 * Shows a merchant center screen with the shop's logo, name, id and notice, a grid of tool tiles,
 * three statistics and shortcuts to other store screens. allowData fetches the page data into map.
 * initView then requests the store header and builds the menu and statistics from map, so initMenu
 * and initFx need that earlier response to have been stored. The store header is fetched again on
 * each pull-to-refresh and whenever a MessageEven tagged "store" arrives; the EventBus
 * subscription for that lasts from onCreate to onDestroy.
 */
package sollenor.com.store;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.tamic.novate.callback.RxStringCallback;

import sollenor.com.R;
import sollenor.com.activity.store.StoreAnalisyActivity;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.callback.HttpState;
import sollenor.com.domain.Cen;
import sollenor.com.domain.MessageEven;
import sollenor.com.domain.RestFul;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.MindLinearLayout;
import sollenor.com.widget.TagTextView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreCenterActivity extends BaseCordinActivity {
    @BindView(R.id.tv_tag)
    TagTextView tv_tag;
    @BindView(R.id.flex_menu)
    FlexboxLayout flex_menu;
    @BindView(R.id.ll_fx)
    MindLinearLayout ll_fx;
    @BindView(R.id.ll_mylive)
    LinearLayout ll_mylive;
    @BindView(R.id.ll_liveContent)
    LinearLayout ll_liveContent;
    @BindView(R.id.img_logo)
    RoundedImageView img_logo;
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.tv_fx1)
    TextView tv_fx1;
    @BindView(R.id.tv_fx2)
    TextView tv_fx2;
    @BindView(R.id.tv_fx3)
    TextView tv_fx3;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.ll_good)
    LinearLayout ll_good;
    @BindView(R.id.ll_order)
    LinearLayout ll_order;
    @BindView(R.id.ll_refund)
    LinearLayout ll_refund;
    @BindView(R.id.ll_count)
    LinearLayout ll_count;
    /**
     * Page data from storePageCenter, holding the menu and stat objects that initMenu and initFx
     * read.
     */
    private Map<String, Object> map;
    /**
     * Store details from the last successful storeCenter response. It stays null until then, which
     * the notice and preview tiles check before using it.
     */
    private Map<String, Object> storemap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so store-change events reach this screen
        // only while it exists.
        EventBus.getDefault().register(this);
    }

    /**
     * Attaches the classic header to the pull-to-refresh frame and makes a pull reload the store
     * header, then redraws the menu and statistics from the map already held.
     */
    private void initHead() {
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(header);
        ptrRefresh.addPtrUIHandler(header);
        // Horizontal drags do not start a refresh, so sideways gestures in the content are not
        // taken over by the pull frame.
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                setStore();
                initMenu();
                initFx();
                // The refresh is closed as soon as these three calls return. setStore's data
                // arrives later through its callback, and a pull never refetches map.
                ptrRefresh.refreshComplete();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(MessageEven even) {
        String tag = even.getTag();
        // Only the "store" tag refetches the store header; any other tag does nothing.
        switch (tag) {
            case "store":
                setStore();
                break;
        }
    }


    /**
     * Shows loading first. It shows content when the status equals the success code and the data
     * is parsed into map, the empty state on any other status, and the error state on a request
     * error. A cancel changes nothing.
     */
    @Override
    public void allowData() {
        statusLayoutManager.showLoading();
        new Api(mContext).storePageCenter(new RxStringCallback() {
            @Override
            public void onNext(Object o, String s) {
                Logger.e(s);
                RestFul restFul = JsonUtil.toObject(s, RestFul.class);
                if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                    // map is replaced only here, so initMenu and initFx keep reading this response
                    // even after a pull-to-refresh.
                    map = (Map<String, Object>) JsonUtil.toMap(restFul.getData());
                    statusLayoutManager.showContent();
                } else {
                    statusLayoutManager.showEmptyData();
                }
            }

            @Override
            public void onError(Object o, com.tamic.novate.Throwable e) {
                statusLayoutManager.showError();
            }

            @Override
            public void onCancel(Object o, com.tamic.novate.Throwable e) {

            }
        });
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("商家中心");
        setStore();
        initMenu();
        initFx();
        initHead();

    }

    private void setStore() {
        new Api(mContext).storeCenter(new RxStringCallback() {
            @Override
            public void onNext(Object o, String s) {
                // On Success the data map is kept in storemap and drawn into the header. Fail,
                // onError and onCancel do nothing, so the previous header stays on screen.
                UIHelper.FormatHttp(s, new HttpState() {
                    @Override
                    public void Success(String msg, Map<String, Object> map) {
                        storemap = map;
                        GlideUtils.into(mContext, (String) map.get("logo"), img_logo, R.drawable.df);
                        tv_name.setText((String) map.get("name"));
                        // The id is cast to Integer, so the response must carry it as a whole
                        // number; an id of 25 shows as "ID:25".
                        tv_id.setText("ID:" + (Integer) map.get("id"));

                        String notice = (String) map.get("notice");
                        // An empty or missing notice is replaced by the placeholder "暂无公告" before
                        // it goes into the tag view under the "公告" label.
                        String set = TextUtils.isEmpty(notice) ? "暂无公告" : notice;
                        tv_tag.setContentAndTag(set, "公告", R.layout.item_gg);

                    }

                    @Override
                    public void Fail(String msg) {

                    }
                });
            }

            @Override
            public void onError(Object o, com.tamic.novate.Throwable e) {

            }

            @Override
            public void onCancel(Object o, com.tamic.novate.Throwable e) {

            }
        });
    }

    private void initFx() {
        JSONObject stat = (JSONObject) map.get("stat");
        // stat is written to JSON and read back to get a plain map. order_money is then turned
        // into text and parsed, so 1234.5 and "1234.5" both become 1234.5 before ParseDouble
        // formats it after the ¥ sign. A missing value becomes the text "null", and parsing that
        // throws.
        Map<String, Object> mm = JsonUtil.toMap(JsonUtil.toJsonString(stat));
        double order_money = Double.valueOf("" + mm.get("order_money"));
        tv_fx1.setText("¥" + UIHelper.ParseDouble(order_money));
        // Counts are shown in their string form, so a missing key shows the text "null".
        tv_fx2.setText("" + mm.get("order_num"));
        tv_fx3.setText("" + mm.get("visit_num"));
    }

    private void initMenu() {
        JSONObject menu = (JSONObject) map.get("menu");
        JSONArray my_live = (JSONArray) menu.get("my_live");
        // my_tool is serialized again and parsed into Cen objects, one tile per entry, in array
        // order.
        List<Cen> my_tool = JsonUtil.toList(JsonUtil.toJsonString(menu.get("my_tool")), Cen.class);

        // Old tiles are removed first, so a refresh rebuilds the grid instead of appending a
        // second copy.
        flex_menu.removeAllViews();
        for (Cen cen : my_tool) {
            View item = flexChild(cen);
            flex_menu.addView(item);
        }

    }

    @Override
    public void initClick() {
        // Each shortcut goes through preventRepeatedClick and opens one fixed screen with no
        // extras.
        UIHelper.preventRepeatedClick(ll_fx, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, StoreAnalisyActivity.class));
            }
        });
        UIHelper.preventRepeatedClick(ll_count, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, StoreCountInfoActivity.class));
            }
        });
        UIHelper.preventRepeatedClick(ll_order, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, StoreOrderActivity.class));
            }
        });
        UIHelper.preventRepeatedClick(ll_refund, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, RefoundOrderActivity.class));
            }
        });
        UIHelper.preventRepeatedClick(ll_good, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, StoreGoodMangerActivity.class));
            }
        });
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_store_center;
    }

    /**
     * Inflates one tile with no parent and sets its icon, with ic_placeholder as the fallback, and
     * its name. A click on its content area opens the screen chosen by the entry's app_url.
     */
    private View flexChild(final Cen cen) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mind, null);
        ImageView img = view.findViewById(R.id.img);
        TextView tv = view.findViewById(R.id.tv);
        LinearLayout iv_content = view.findViewById(R.id.ll_content);
        GlideUtils.into(mContext, cen.getIcon(), img, R.drawable.ic_placeholder);
        tv.setText(cen.getName());
        UIHelper.preventRepeatedClick(iv_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String app_url = cen.getApp_url();
                // An app_url not listed here opens nothing. The notice and preview entries also do
                // nothing until storemap is loaded, and pass the current notice or store id as a
                // string extra.
                switch (app_url) {
                    case "shop_info":
                        startActivity(new Intent(mContext, RefreshStoreInfoActivity.class));
                        break;
                    case "shop_notice":
                        if (storemap == null) break;
                        // String concatenation turns a missing notice into the text "null" in the
                        // keyword extra.
                        startActivity(new Intent(mContext, EditShopNoticeActivity.class).putExtra("keyword", "" + storemap.get("notice")));
                        break;
                    case "shop_type":
                        startActivity(new Intent(mContext, EditShopTypeActivity.class));
                        break;
                    case "preview":
                        if (storemap == null) break;
                        startActivity(new Intent(mContext, StoreHomeInfoActivity.class)
                                .putExtra("id", "" + storemap.get("id")));
                        break;
                    case "add_goods":
                        startActivity(new Intent(mContext, RepublishActivity.class));
                        break;
                }
            }
        });
        return view;
    }

}
