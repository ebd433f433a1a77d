/*
 * Plays back a recorded live stream and sells the goods shown in it. allowData fetches the replay
 * details into map. initView then reads map to fill the header, start the player and request the
 * first page of goods, so map must already be loaded by then. Opening the goods sheet pages
 * through the shared callback. Tapping an item fetches its detail and builds a spec popup. Each
 * radio choice goes through select and SetGuigePriceAndStock, which update the shared count,
 * stock, price, productId, unique and imgUrl fields. The order button then sends those fields.
 */
package sollenor.com.activity.video;

import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jzvd.JzvdStd;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tamic.novate.Throwable;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.activity.shop.SettleDownActivity;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.callback.GuigeSelectCallBack;
import sollenor.com.domain.Attr;
import sollenor.com.domain.Common;
import sollenor.com.domain.Product;
import sollenor.com.domain.RestFul;
import sollenor.com.domain.Shared;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.MobUtils;
import sollenor.com.utils.SharePreferenceUtils;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.BasePopupWindows;
import sollenor.com.widget.MyRadioGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements GuigeSelectCallBack so that the spec rows built in GuiView can report a choice back
 * to select, passing the views that should show the result.
 */
public class LiveReplayActivity extends BaseCordinActivity implements GuigeSelectCallBack {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.img_head)
    RoundedImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_fou)
    TextView tvFou;
    @BindView(R.id.img_shared)
    ImageView imgShared;
    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.rl_good)
    RelativeLayout rlGood;
    @BindView(R.id.player)
    JzvdStd player;
    @BindView(R.id.tv_ks)
    TextView tv_ks;
    @BindView(R.id.tv_good)
    TextView tvGood;
    /**
     * Replay details parsed from the playBlack response. initUi, initVideo and several click
     * handlers read their "live", "userInfo" and other keys from here without null checks.
     */
    private Map<String, Object> map;
    private String id;
    private Integer is_follow;
    private BottomSheetDialog dialog;
    private BaseRecyclerAdapter<Common> adapter;
    private SwipeRecyclerView sw_rcy;
    /**
     * Live id taken from the "live" object. It is used in the first share path and sent with every
     * order from the spec popup.
     */
    private Integer live_id;
    private BasePopupWindows windows;
    /**
     * One-based page of replay goods. It is advanced before each load-more request, and callback
     * steps it back when that request fails.
     */
    private int page = 1;
    /**
     * Collects goods from every loaded page. Each adapter is built over this same list, so
     * reopening the goods sheet keeps earlier pages and paging continues from the current page.
     */
    private List<Common> mdataList = new ArrayList<>();
    /**
     * Shared by the first-page request in initUi and every load-more request, so all pages land in
     * mdataList through this one handler.
     */
    private RxStringCallback callback = new RxStringCallback() {

        @Override
        public void onNext(Object tag, String response) {
            RestFul ful = JsonUtil.toObject(response, RestFul.class);
            if (ful.getStatus() == Constan.PHPRequest.SUCCESS) {
                // The page's goods sit under the "goods" key of the response data.
                JSONArray array = (JSONArray) JsonUtil.toMap(ful.getData()).get("goods");
                List<Common> comList = array.toJavaList(Common.class);
                mdataList.addAll(comList);
                // adapter is still null when the first page arrives before the sheet has ever been
                // opened. The goods are then only stored in mdataList, and the adapter shows them
                // later.
                if (adapter != null) {
                    // An empty page tells the list that there is no more data, so load-more stops.
                    // Any non-empty page keeps load-more enabled.
                    if (comList.size() == 0) {
                        sw_rcy.loadMoreFinish(false, false);
                    } else {
                        sw_rcy.loadMoreFinish(false, true);
                    }
                    adapter.notifyDataSetChanged();
                }

            }
        }

        @Override
        public void onError(Object tag, Throwable e) {
            // Rolls back the increment made in onLoadMore so that the next scroll asks for the
            // same page again. Page 1 is never lowered.
            if (page > 1) {
                page--;
            }
            if (adapter != null) {
                // Keeps load-more enabled after a failure so that the user can retry by scrolling.
                sw_rcy.loadMoreFinish(false, true);
            }
        }

        @Override
        public void onCancel(Object tag, Throwable e) {

        }
    };
    private BasePopupWindows popupWindows;
    private List<Attr> list;
    private Map<String, Object> guiGeMap;
    private Map<String, Product> attrMap;
    /**
     * Integer.MAX_VALUE means no bound until a spec is chosen, and a choice replaces it with that
     * spec's stock. The add button compares count against this field.
     */
    private int stock = Integer.MAX_VALUE;
    /**
     * Quantity to order. It starts at 1 for each goods shown and is clamped to the chosen spec's
     * stock in SetGuigePriceAndStock.
     */
    private int count = 1;
    /**
     * Price, productId, unique and imgUrl all describe the current spec choice.
     * SetGuigePriceAndStock overwrites them together, and productId and unique are sent when an
     * order is placed.
     */
    private String guigePrice = "";
    String productId = "";
    String unique = "";
    String imgUrl = "";

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_live_replay;
    }

    @Override
    public void initView() {
        // Fills the header and starts playback. Both steps read map, so the details request must
        // have completed before this runs.
        StatusBarUtils.setStatusBarDarkMode(mContext);
        setStatus(llHome);
        initUi();
        initVideo();
    }

    @Override
    public void allowData() {
        // The replay id comes from the launching intent's "id" extra. It is reused for the goods
        // list and the second share path.
        id = getIntent().getStringExtra("id");
        statusLayoutManager.showLoading();
        new Api(mContext).playBlack(id, new RxStringCallback() {

            @Override
            public void onNext(Object tag, String response) {
                RestFul ful = JsonUtil.toObject(response, RestFul.class);
                // On success the details are stored and the content view is shown. Any other
                // status, or a network error, shows the empty state instead.
                if (ful.getStatus() == Constan.PHPRequest.SUCCESS) {
                    map = JsonUtil.toMap(ful.getData());
                    statusLayoutManager.showContent();
                } else {
                    statusLayoutManager.showEmptyData();
                }
            }

            @Override
            public void onError(Object tag, Throwable e) {
                statusLayoutManager.showEmptyData();
                UIHelper.showSnackMsg(e.getMessage(), fl_main);
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }
        });
    }

    private void initUi() {
        // is_follow is 0 when the viewer does not follow the host, and that value selects the
        // first label. Any other value selects the second.
        is_follow = (Integer) map.get("is_follow");
        tvFou.setText(is_follow == 0 ? "关注" : "已关注");
        JSONObject object = (JSONObject) map.get("live");
        tvName.setText((String) object.get("title"));
        tvCount.setText(object.get("total_num") + "在看");
        tvMark.setText((String) map.get("chat_notice"));
        GlideUtils.into(mContext, (String) object.get("avatar"), imgHead, R.drawable.df);
        // Kept in a field because orders from the spec popup send it.
        live_id = (Integer) object.get("live_id");
        tvGood.setText("" + map.get("goodsCount"));
//回放商品列表

        new Api(mContext).getReplayGood("" + id, page, callback);
    }

    @Override
    public void initClick() {
        // Builds a popup with four speeds: 0.5, 1.0, 1.5 and 2.0. Each choice closes the popup and
        // then sets the speed on the player's media interface.
        UIHelper.preventRepeatedClick(tv_ks, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windows = new BasePopupWindows(mContext,
                        R.layout.pop_video_spe, fl_main, false, 0.7F) {
                    @Override
                    public void convert(View holder) {
                        TextView tvS1 = holder.findViewById(R.id.tv_s1);
                        TextView tvS2 = holder.findViewById(R.id.tv_s2);
                        TextView tvS3 = holder.findViewById(R.id.tv_s3);
                        TextView tvS4 = holder.findViewById(R.id.tv_s4);
                        UIHelper.preventRepeatedClick(tvS1, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                windows.dissmiss();
                                try {
                                    // Any exception from the media interface, such as when nothing
                                    // is playing yet, is caught and printed so the tap cannot
                                    // crash the screen.
                                    player.mediaInterface.setSpeed(0.5f);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        UIHelper.preventRepeatedClick(tvS2, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                windows.dissmiss();

                                try {
                                    player.mediaInterface.setSpeed(1.0f);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        UIHelper.preventRepeatedClick(tvS3, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                windows.dissmiss();
                                try {
                                    player.mediaInterface.setSpeed(1.5f);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        UIHelper.preventRepeatedClick(tvS4, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                windows.dissmiss();
                                try {
                                    player.mediaInterface.setSpeed(2.0f);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                };


            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        UIHelper.preventRepeatedClick(imgShared, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the stored "login" flag the share is not built. The dialog lets the
                // viewer keep watching or go to login through UIHelper.loginOut.
                if (!SharePreferenceUtils.getBoolean(mContext, "login", false)) {
                    new MaterialDialog.Builder(mContext)
                            .title("温馨提示")
                            .content("请登录")
                            .cancelable(false)
                            .negativeText("继续观看")
                            .positiveText("登录")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                    UIHelper.loginOut();
                                }
                            })
                            .build()
                            .show();
                    return;
                }
                JSONObject object = (JSONObject) map.get("live");
                JSONObject jsonObject1 = (JSONObject) map.get("userInfo");
                Shared shared = new Shared();
                // The mini-program path carries live_id as both playback and mid, and the user id
                // from "userInfo" as spid.
                shared.setWxPath("live/pages/live_playback/index?playback=" + live_id + "&spid="
                        + (jsonObject1.get("id")) + "&mid=" + live_id);//小程序页面路径
                shared.setWxUserName("gh_000000000000");
                shared.setTitle("" + object.get("store_name"));
                shared.setImageUrl("" + object.get("cover"));
                shared.setType(1);
                shared.setPlatFormName(Wechat.NAME);
                ArrayList<Shared> myItems = new ArrayList<>();
                myItems.add(shared);
                // MobUtils shows the prepared share items in a bottom grid sheet.
                BottomSheet.BottomGridSheetBuilder aa = new BottomSheet.BottomGridSheetBuilder(LiveReplayActivity.this);
                MobUtils.show(aa, myItems);
            }
        });
        UIHelper.preventRepeatedClick(tvFou, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject object1 = (JSONObject) map.get("live");
                // Reads the id from map again rather than the field, and sends it as a string.
                Integer live_id = (Integer) object1.get("live_id");
                new Api(mContext).follow("" + live_id, new RxStringCallback() {
                    @Override
                    public void onNext(Object tag, String response) {
                        RestFul ful = JsonUtil.toObject(response, RestFul.class);
                        if (ful.getStatus() == Constan.PHPRequest.SUCCESS) {
                            // Flips the local flag only after the server confirms the change. The
                            // flag is not reloaded from the server, so the label follows this
                            // toggle.
                            is_follow = is_follow == 0 ? 1 : 0;
                            tvFou.setText(is_follow == 0 ? "关注" : "已关注");
                        } else if (ful.getStatus() == Constan.PHPRequest.LOGINOUT) {
                            UIHelper.loginOut();
                        }

                    }

                    @Override
                    public void onError(Object tag, Throwable e) {

                    }

                    @Override
                    public void onCancel(Object tag, Throwable e) {

                    }
                });
            }
        });
        UIHelper.preventRepeatedClick(rlGood, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the goods sheet. The data for it comes from mdataList, which the
                // first-page request may already have filled.
                showGoodList();
            }
        });
        UIHelper.preventRepeatedClick(imgShared, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject object1 = (JSONObject) map.get("userInfo");
                // A missing "userInfo" is treated as not logged in, and the user is sent to login
                // instead of sharing.
                if (object1 == null) {
                    UIHelper.loginOut();
                    return;
                }
                JSONObject object = (JSONObject) map.get("live");
                Shared shared = new Shared();
                shared.setWxUserName("gh_000000000000");
                shared.setImageUrl("" + object.get("cover"));
                // This share uses the replay id from the intent for playback and mid, with the
                // cover as its image and the live title as its text.
                shared.setWxPath("live/pages/live_playback/index?playback=" + id + "&spid="
                        + object1.get("id") + "&mid=" + id);
                shared.setTitle("顶瓜瓜好播");
                shared.setText("" + object.get("title"));
                shared.setType(1);
                shared.setPlatFormName(Wechat.NAME);
                ArrayList<Shared> myItems = new ArrayList<>();
                myItems.add(shared);
                BottomSheet.BottomGridSheetBuilder aa = new BottomSheet.BottomGridSheetBuilder(LiveReplayActivity.this);
                MobUtils.show(aa, myItems);
            }
        });
    }

    private void initVideo() {
        // The stream address is nested as map.live.play_url.url. Playback starts at once in normal
        // (not full) screen, with the player's own back button and battery indicator hidden.
        JSONObject object = (JSONObject) ((JSONObject) map.get("live")).get("play_url");
        player.backButton.setVisibility(View.GONE);
        player.batteryLevel.setVisibility(View.GONE);
        player.setUp("" + object.get("url"), "", JzvdStd.SCREEN_NORMAL);
        player.startVideo();
    }

    private void showGoodList() {
        // A fresh dialog and list are built on each opening, but they share mdataList and page
        // with earlier openings.
        dialog = new BottomSheetDialog(mContext);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_good, null);
        sw_rcy = dialogView.findViewById(R.id.sw_rcy);
        initDialogList();
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void initDialogList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayout.VERTICAL);
        sw_rcy.setLayoutManager(layoutManager);
        // Rebuilt on each opening and stored in the field, so callback always notifies the adapter
        // of the most recently opened sheet.
        adapter = new BaseRecyclerAdapter<Common>(mContext, mdataList, R.layout.item_live_good) {
            @Override
            public void convert(BaseRecyclerHolder holder, Common item, int position, boolean isScrolling) {
                holder.setImageByUrl(R.id.img, item.getThumb(), R.drawable.df_good);
                // position is zero-based, so the first goods shows 0.
                holder.setText(R.id.tv_index, "" + position);
                holder.setText(R.id.tv_pop_name, item.getTitle());
                holder.setText(R.id.tv_price, "¥" + item.getMarketprice());
                holder.setViewClickLisenter(R.id.tv_next, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The sheet is closed before the detail request, and the spec popup opens
                        // only when that request succeeds.
                        dialog.dismiss();
                        new Api(mContext).goodsDetail("" + item.getId(), new RxStringCallback() {

                            @Override
                            public void onNext(Object tag, String response) {
                                RestFul ful = JsonUtil.toObject(response, RestFul.class);
                                if (ful.getStatus() == Constan.PHPRequest.SUCCESS) {
                                    Map<String, Object> map = JsonUtil.toMap(ful.getData());
                                    // This local map holds the goods detail and shadows the replay
                                    // details field inside this handler.
                                    ShowPopWindow(map);
                                } else {
                                    UIHelper.showSnackMsg(ful.getMsg(), fl_main);
                                }
                            }

                            @Override
                            public void onError(Object tag, Throwable e) {
                                UIHelper.showSnackMsg(e.getMessage(), fl_main);
                            }

                            @Override
                            public void onCancel(Object tag, Throwable e) {

                            }
                        });
                    }
                });
            }
        };
        // Load-more is registered before the first loadMoreFinish, which marks more data as
        // available so that the first scroll to the end can request page 2.
        sw_rcy.useDefaultLoadMore();
        sw_rcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number is advanced before the request and is rolled back if the
                // request fails.
                page++;
                new Api(mContext).getReplayGood("" + id, page, callback);
            }
        });
        sw_rcy.loadMoreFinish(false, true);
        sw_rcy.setAdapter(adapter);
    }

    private void ShowPopWindow(Map<String, Object> map) {
        // The anonymous subclass fills the pop_attr layout in convert from the goods detail map:
        // product info, one row per attribute, the quantity stepper, the order button and the
        // close button.
        popupWindows = new BasePopupWindows(mContext, R.layout.pop_attr,
                llHome, false, 0.7F) {
            @Override
            public void convert(View holder) {
                RoundedImageView img = holder.findViewById(R.id.img);
                TextView tvProductName = holder.findViewById(R.id.tv_name);
                TextView tvPrice = holder.findViewById(R.id.tv_price);
                ImageView popBack = holder.findViewById(R.id.pop_back);
                TextView tvNext = holder.findViewById(R.id.tv_next);
                TextView tv_del = holder.findViewById(R.id.tv_del);
                TextView tv_add = holder.findViewById(R.id.tv_add);
                TextView tv_gecount = holder.findViewById(R.id.tv_gecount);
                LinearLayout llLayout = holder.findViewById(R.id.ll_attr);
                JSONObject storeInfoObj = (JSONObject) map.get("storeInfo");

                GlideUtils.into(mContext, (String) storeInfoObj.get("image"), img, R.drawable.df_good);
                tvProductName.setText((String) storeInfoObj.get("store_name"));
                tvPrice.setText((String) storeInfoObj.get("price"));
                // The goods' own id is the fallback productId. A spec choice replaces it with the
                // spec's product_id.
                productId = storeInfoObj.get("id") + "";
                unique = "";
                // Each goods starts at one piece and no stock bound, as the layout shows.
                count = 1;
                stock = Integer.MAX_VALUE;
                JSONArray array = (JSONArray) map.get("productAttr");
                // Each Attr carries a name and its values, and each becomes one row of choices.
                // With no attributes, no row is built and select never runs. productId and unique
                // then stay the goods' own id and an empty unique.
                list = JsonUtil.toList(JsonUtil.toJsonString(array), Attr.class);
                // Each attribute gets a Product holding its values and a selected index.
                if (list.size() > 0) {
                    attrMap = new HashMap<>();
                    JSONObject object = (JSONObject) map.get("productValue");
                    guiGeMap = JsonUtil.toMap(JsonUtil.toJsonString(object));
                    for (Attr attr : list) {
                        Product product = new Product();
                        ArrayList<String> value = new ArrayList<>();
                        value.addAll(attr.getAttr_values());
                        // Every attribute starts at index 0 before any row is built. When the
                        // first row's default check triggers select, the attributes whose rows are
                        // not built yet already have a valid choice.
                        product.setIndex(0);
                        product.setProList(value);
                        attrMap.put(attr.getAttr_name(), product);
                    }
                    if (list.size() > 0) {
                        // attrMap is a HashMap, so rows appear in hash order, not in the order of
                        // the productAttr list.
                        for (Map.Entry<String, Product> entry : attrMap.entrySet()) {
                            // Building each row checks its first value, and that check runs
                            // select. So by the time the popup is filled, price, stock and the
                            // quantity reflect the default spec.
                            View view = GuiView(entry, LiveReplayActivity.this, tv_gecount, tvPrice, img);
                            llLayout.addView(view);
                        }
                    }
                }
                UIHelper.preventRepeatedClick(tv_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //减少次数  当次数为1 关闭按钮

                        if (count == 1) {
                            // The button is disabled on a press at count 1 rather than on reaching
                            // 1. With count 2, one press drops it to 1 and the next press disables
                            // the button.
                            tv_del.setEnabled(false);
                            return;
                        } else {
                            count--;
                        }
                        tv_gecount.setText("" + count);
                        tv_add.setEnabled(true);
                    }
                });

                UIHelper.preventRepeatedClick(tv_add, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //增加次数  达到库存时 关闭按钮
                        if (count >= stock) {
                            // As with the minus button, the limit is enforced on the press after
                            // it is reached. With stock 2 and count 1, the first press gives 2 and
                            // the second press disables the button.
                            tv_add.setEnabled(false);
                            return;
                        }
                        count++;
                        tv_gecount.setText("" + count);
                        tv_del.setEnabled(true);
                    }
                });


                UIHelper.preventRepeatedClick(tvNext, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //商品回放下单
                        new Api(mContext).LiveCardAdd("" + count, productId, unique, "" + (live_id), new RxStringCallback() {
                            @Override
                            public void onNext(Object tag, String response) {
                                RestFul ful = JsonUtil.toObject(response, RestFul.class);
                                UIHelper.showSnackMsg(ful.getMsg(), fl_main);
                                if (ful.getStatus() == Constan.PHPRequest.SUCCESS) {
                                    // On success the response data carries a cart id, which is
                                    // handed to SettleDownActivity as its "id" extra.
                                    Common common = JsonUtil.toObject(ful.getData(), Common.class);
                                    startActivity(new Intent(mContext, SettleDownActivity.class)
                                            .putExtra("id", "" + common.getCartId()));
                                }
                            }

                            @Override
                            public void onError(Object tag, Throwable e) {
                                UIHelper.showSnackMsg(e.getMessage(), fl_main);
                            }

                            @Override
                            public void onCancel(Object tag, Throwable e) {

                            }
                        });
                    }
                });
                UIHelper.preventRepeatedClick(popBack, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the spec popup without ordering. The spec fields keep their last
                        // values until the next goods is shown.
                        popupWindows.dissmiss();
                    }
                });

            }
        };
    }

    private View GuiView(Map.Entry<String, Product> entry, GuigeSelectCallBack callBack, TextView tv_count, TextView tv_price, ImageView img) {
        // Builds one row of styled radio buttons for a single attribute. Checking a button stores
        // its index in that attribute's Product and asks callBack to refresh the quantity, price
        // and image.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_guige, null);
        TextView tvGuiName = contentView.findViewById(R.id.tv_name);
        MyRadioGroup group = contentView.findViewById(R.id.mrg);
        tvGuiName.setText(entry.getKey());
        Product product = entry.getValue();
        for (int i = 0; i < product.getProList().size(); i++) {
            String guigeName = product.getProList().get(i);
            RadioButton button = new RadioButton(mContext);
            button.setButtonDrawable(null);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            button.setTextColor(getResources().getColorStateList(R.color.check_color_good));
            button.setBackground(getResources().getDrawable(R.drawable.check_good));
            button.setText(guigeName);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, DensityUtils.dp2px(10), DensityUtils.dp2px(10), 0);
            button.setPadding(DensityUtils.dp2px(10), DensityUtils.dp2px(3), DensityUtils.dp2px(10), DensityUtils.dp2px(3));
            button.setGravity(Gravity.CENTER);
            button.setLayoutParams(params);
            button.setClickable(true);
            // The loop index is captured in a final local so that each listener records the
            // position of its own value.
            final int index = i;
            button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        product.setIndex(index);
                        // The first argument shows the quantity, which select keeps within stock.
                        callBack.select(tv_count, tv_price, img);
                    }
                }
            });
            group.addView(button);
        }
        ((RadioButton) group.getChildAt(0)).setChecked(true);
        return contentView;
    }

    @Override
    public void select(TextView tvFirst, TextView tvPrice, ImageView img) {
        // The spec fields must be updated first, because the quantity, price and image shown here
        // are read from them.
        SetGuigePriceAndStock();
        tvFirst.setText("" + count);
        tvPrice.setText(guigePrice);
        GlideUtils.into(mContext, imgUrl, img, R.drawable.df_good);
    }

    private void SetGuigePriceAndStock() {
        String guigeKey = "";
        // With one attribute, the selected value itself is the key into productValue. For example,
        // choosing "Red" reads guiGeMap["Red"].
        if (list.size() == 1) {
            Product pro = attrMap.get(list.get(0).getAttr_name());
            guigeKey = pro.getProList().get(pro.getIndex());
            // The entry is re-serialised and parsed into a plain map. Price, stock, product_id,
            // unique and image are read from it with casts that assume those JSON types.
            Map<String, Object> jm = JsonUtil.toMap(JsonUtil.toJsonString(guiGeMap.get("" + guigeKey)));
            guigePrice = (String) jm.get("price");
            stock = (Integer) jm.get("stock");
            productId = (String) jm.get("product_id");
            unique = (String) jm.get("unique");
            imgUrl = jm.get("image") + "";
        } else {
            // With several attributes, one value is collected from each attribute in productAttr
            // order. The key is then found by containment rather than by building it.
            List<String> nameList = new ArrayList<>();
            for (Attr attr : list) {
                Product pro = attrMap.get(attr.getAttr_name());
                String s = pro.getProList().get(pro.getIndex());
                nameList.add(s);
            }
            // pick the shortest spec key that contains every selected value, so "XL" does not
            // pick a key holding "XXL"
            for (Map.Entry<String, Object> stringObjectEntry : guiGeMap.entrySet()) {
                String key = stringObjectEntry.getKey();
                List<String> valueList = nameList;
                int i = 0;
                while (true) {
                    if (i < valueList.size()) {
                        if (key.contains(valueList.get(i))) {
                            // A key is kept only when the last value also matches, because the
                            // loop breaks at the first value the key lacks. A tie in length keeps
                            // the key met first.
                            if (i == valueList.size() - 1 && (guigeKey.isEmpty() || key.length() < guigeKey.length())) {
                                guigeKey = key;
                            }
                            i++;
                        } else {
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            Map<String, Object> jm = JsonUtil.toMap(JsonUtil.toJsonString(guiGeMap.get("" + guigeKey)));
            guigePrice = (String) jm.get("price");
            stock = (Integer) jm.get("stock");
            productId = (String) jm.get("product_id");
            unique = (String) jm.get("unique");
            imgUrl = jm.get("image") + "";

        }
        // Clamps the quantity to the new spec's stock, but never below 1. For example, count 5
        // with stock 3 becomes 3, and with stock 0 it becomes 1.
        if (count > stock) {
            count = Math.max(stock, 1);
        }
    }


    @Override
    public void onBackPressed() {
        // When the player consumes the back press itself, the screen stays open.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player whenever the screen pauses, so playback does not continue in the
        // background.
        JzvdStd.releaseAllVideos();
    }
}
