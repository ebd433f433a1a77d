/*
 * Lets an anchor manage the goods attached to their live broadcast: a pull-to-refresh, paged list
 * of current goods with top, exposure and remove actions, and a popup that searches the catalogue
 * by keyword and category and adds items. allowData first fetches the anchor record to learn the
 * live id, which every later request sends; until that reply arrives, id is null. The main list
 * and the popup list each keep their own page counter (page, poppage) and shared callback
 * (callback, popListCallBack), which merge each response into mdataList or popList. Every
 * successful change to the live's goods calls ptrRefresh.autoRefresh, which goes through
 * onRefreshBegin and reloads the list from page 1.
 */
package sollenor.com.activity.store;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.tamic.novate.Throwable;
import com.tamic.novate.callback.RxStringCallback;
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
import sollenor.com.domain.RestFul;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.BasePopupWindows;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EditLiveGoodActivity extends BaseCordinActivity {

    @Override
    public int setResLayout() {
        return R.layout.aty_edit_live_good;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void allowData() {
        // The content view is shown before any data arrives; it only switches to the empty-data
        // state when the anchor request returns a non-success status.
        statusLayoutManager.showContent();
        new Api(mContext).getAnchor(new RxStringCallback() {
            @Override
            public void onNext(Object tag, String message) {
                RestFul restFul = JsonUtil.toObject(message, RestFul.class);
                if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                    Map<String, Object> getMap = JsonUtil.toMap(restFul.getData());
                    // The reply's data must hold a "live" JSONObject with an integer "id"; that
                    // value is stored in the field id and sent as a string ("" + id) with every
                    // later goods request.
                    JSONObject live = (JSONObject) getMap.get("live");
                    id = (Integer) live.get("id");
                    // Requests the first page of this live's goods; the reply is handled by
                    // callback.
                    new Api(mContext).getLiveGoods("" + id, page, callback);
                    // Sent once the live id is known. Results arriving before the popup exists
                    // are collected in popList (see popListCallBack).
                    new Api(mContext).showGoods("" + id, keywords, poppage, cateId, popListCallBack);


                } else {
                    statusLayoutManager.showEmptyData();
                }
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            // A failed anchor request leaves id null, sends no goods request and keeps the content
            // state shown.
            @Override
            public void onError(Object tag, Throwable e) {

            }
        });
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("商品管理");
        initHead();
        initRcy();
        // Loads the top-level categories (parent "0"). onNext puts a new Common whose only set
        // field is the name "全部" first in mainCategory, followed by the server's categories in
        // their received order.
        new Api(mContext).categoryGood("0", new RxMindListCallBack<List<Common>>() {
            @Override
            public void onNext(Object tag, int status, String message, List<Common> data) {
                Common common = new Common();
                common.setName("全部");
                mainCategory.add(common);
                mainCategory.addAll(data);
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
     * Sets up pull-to-refresh on ptrRefresh. A pull, or any autoRefresh call after an edit, resets
     * page to 1 before reloading, because callback passes the current page on to UIHelper.adapter.
     */
    private void initHead() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(header);
        ptrRefresh.addPtrUIHandler(header);
        // Keeps horizontal drags inside the list from starting a pull-to-refresh.
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                page = 1;
                new Api(mContext).getLiveGoods("" + id, page, callback);
            }
        });
    }

    private void initRcy() {
        swRcy.setLayoutManager(new LinearLayoutManager(mContext));
        // Binds each Common in mdataList to a row. tv_bg is shown selected when status is 1,
        // tv_top is never selected and tv_del is always selected. Every action sends the live id
        // together with the item's own id.
        adapter = new BaseRecyclerAdapter<Common>(mContext, mdataList, R.layout.item_edit_good_new) {
            @Override
            public void convert(BaseRecyclerHolder holder, Common item, int position, boolean isScrolling) {
                TextView tvDel = (TextView) holder.getView(R.id.tv_del);
                TextView tvTop = (TextView) holder.getView(R.id.tv_top);
                TextView tvBg = (TextView) holder.getView(R.id.tv_bg);

                TextView tvCommission = (TextView) holder.getView(R.id.tv_commission);
                ImageView iv_goods = (ImageView) holder.getView(R.id.iv_goods);

                tvBg.setSelected(item.getStatus() == 1);
                tvTop.setSelected(false);
                tvDel.setSelected(true);
                holder.setImageByUrl(R.id.img, item.getThumb(), R.drawable.df_good);
                // The index shown is 1-based, so the first row shows 1.
                holder.setText(R.id.tv_index, "" + (position + 1));
                holder.setText(R.id.tv_name, item.getTitle());
                holder.setText(R.id.tv_stock, "剩余:" + item.getStock());
                holder.setText(R.id.tv_price, "¥ " + item.getMarketprice());
                // The goods icon is visible only when role_id is 0.
                iv_goods.setVisibility(item.getRole_id() != 0 ? View.GONE : View.VISIBLE);

                // Commission arrives either as a plain string or as a JSON object; any other type
                // leaves the text empty. Example: the string "5" gives "佣金: 小主播¥5 VIP主播¥5", and
                // {commission_general: 3, commission_super: 6} gives "佣金:  小主播¥3 VIP主播¥6".
                String money = "";
                if (item.getCommission() instanceof String) {
                    money = item.getCommission() + "";
                    money = "佣金: " + "小主播¥" + money + " " + "VIP主播¥" + money;
                } else if (item.getCommission() instanceof JSONObject) {

                    Map<String, Object> getMap = (Map<String, Object>) item.getCommission();
                    money = "佣金: ";
                    // The null check comes first because String.valueOf(null) returns "null",
                    // which TextUtils.isEmpty treats as non-empty. When only commission_super is
                    // present, the text is "佣金:  VIP主播¥" followed by that value.
                    if (getMap.get("commission_general") != null && !TextUtils.isEmpty(String.valueOf(getMap.get("commission_general")))) {

                        money = "佣金: " + " 小主播¥" + getMap.get("commission_general");

                    }
                    if (getMap.get("commission_super") != null && !TextUtils.isEmpty(String.valueOf(getMap.get("commission_super")))) {

                        money = money + " VIP主播¥" + getMap.get("commission_super");

                    }
                }

                tvCommission.setText(money);

                holder.setViewClickLisenter(R.id.tv_top, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends the top request with flag 1. The reply is not checked: any
                        // successful delivery reloads the list from page 1.
                        new Api(mContext).changTop("" + id, "" + item.getId(), 1, new RxStringCallback() {
                            @Override
                            public void onNext(Object tag, String message) {
                                ptrRefresh.autoRefresh();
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
                holder.setViewClickLisenter(R.id.tv_bg, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The item's current status is captured here. It picks the dialog text
                        // (status 1 asks to cancel exposure) and is passed to exposure unchanged,
                        // not inverted.
                        int positon = item.getStatus();
                        String text;
                        text = positon == 1 ? "确定取消曝光该产品吗?" : "确定曝光该产品吗?";
                        new MaterialDialog.Builder(mContext).title("温馨提示")
                                .content(text).negativeText("再考虑一下").positiveText("确定")
                                .positiveColor(getResources().getColor(R.color.line_49))
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        new Api(mContext).exposure("" + id, "" + item.getId(), positon, new RxStringCallback() {
                                            @Override
                                            public void onNext(Object tag, String message) {
                                                ptrRefresh.autoRefresh();
                                            }

                                            @Override
                                            public void onCancel(Object tag, Throwable e) {

                                            }

                                            @Override
                                            public void onError(Object tag, Throwable e) {

                                            }
                                        });
                                    }
                                }).build().show();

                    }
                });

                holder.setViewClickLisenter(R.id.tv_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int positon = item.getStatus();
                        String text;
                        text = "确定移除该产品吗?";
                        new MaterialDialog.Builder(mContext).title("温馨提示")
                                .content(text).negativeText("取消").positiveText("确定")
                                .positiveColor(getResources().getColor(R.color.line_49))
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        // Runs only after the dialog is confirmed; any delivered
                                        // reply reloads the list from page 1.
                                        new Api(mContext).delLiveGoods("" + id, "" + item.getId(), new RxStringCallback() {
                                            @Override
                                            public void onNext(Object tag, String message) {
                                                ptrRefresh.autoRefresh();
                                            }

                                            @Override
                                            public void onCancel(Object tag, Throwable e) {

                                            }

                                            @Override
                                            public void onError(Object tag, Throwable e) {

                                            }
                                        });
                                    }
                                }).build().show();

                    }
                });
            }
        };
        // Load-more raises page before the request. If the request fails, callback.onError lowers
        // it again so the same page is asked for on the next attempt.
        swRcy.useDefaultLoadMore();

        swRcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                new Api(mContext).getLiveGoods("" + id, page, callback);
            }
        });
        // Passes dataEmpty false and hasMore true, so load-more is active before the first page
        // has arrived.
        swRcy.loadMoreFinish(false, true);
        swRcy.addItemDecoration(UIHelper.getDiver(mContext));
        swRcy.setAdapter(adapter);
    }

    /**
     * A new popup is created on every tvNext tap. It is kept in a field so the back button inside
     * it can dismiss it.
     */
    private BasePopupWindows popupWindows;

    @Override
    public void initClick() {
        UIHelper.preventRepeatedClick(tvNext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss listener below sets backgroundAlpha back to 1f when the popup
                // closes.
                popupWindows = new BasePopupWindows(mContext, R.layout.pop_edit_good_new, rl_home, false, 0.7f) {

                    @Override
                    public void convert(View v) {
                        ImageView back = v.findViewById(R.id.back);
                        EditText ed_content = v.findViewById(R.id.ed_content);
                        sw_pop = v.findViewById(R.id.sw_pop);
                        sw_category = v.findViewById(R.id.sw_category);
                        sw_category_detail = v.findViewById(R.id.sw_category_detail);

                        initCategory();
                        initCategoryDetail();

                        UIHelper.preventRepeatedClick(back, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindows.dissmiss();
                            }
                        });

                        ed_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                // keywords is kept in a field so that load-more and category taps
                                // reuse the latest search text.
                                keywords = ed_content.getText().toString().trim();
                                ed_content.clearFocus();
                                // Resets to page 1 so that a search never continues from a page
                                // reached by earlier scrolling.
                                poppage = 1;//防止翻页瞬间搜索  保证每次搜索都是第一页的数据
                                new Api(mContext).showGoods("" + id, keywords, poppage, cateId, popListCallBack);
                                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                hideInput(ed_content, manager);
                                // Returning false lets the editor's default action handling run as
                                // well.
                                return false;
                            }
                        });
                        sw_pop.setLayoutManager(new LinearLayoutManager(mContext));
                        // Reuses the main row layout: tv_top becomes an always-selected "添加"
                        // button, and the remove, exposure and index views are hidden.
                        popadapter = new BaseRecyclerAdapter<Common>(mContext, popList, R.layout.item_edit_good_new) {
                            @Override
                            public void convert(BaseRecyclerHolder holder, Common item, int position, boolean isScrolling) {
                                TextView tvDel = (TextView) holder.getView(R.id.tv_del);
                                TextView tv_top = (TextView) holder.getView(R.id.tv_top);
                                TextView tvBg = (TextView) holder.getView(R.id.tv_bg);
                                TextView tvIndex = (TextView) holder.getView(R.id.tv_index);
                                tv_top.setSelected(true);
                                tv_top.setText("添加");
                                tvDel.setVisibility(View.GONE);
                                tvBg.setVisibility(View.GONE);
                                tvIndex.setVisibility(View.GONE);
                                holder.setImageByUrl(R.id.img, item.getThumb(), R.drawable.df_good);
                                holder.setText(R.id.tv_name, item.getTitle());
                                holder.setText(R.id.tv_stock, "剩余:" + item.getStock());
                                holder.setText(R.id.tv_price, "¥ " + item.getMarketprice());

                                TextView tvCommission = (TextView) holder.getView(R.id.tv_commission);

                                String money = "";
                                // Builds the commission text the same way as the main list, from
                                // either a string or a JSON object.
                                if (item.getCommission() instanceof String) {
                                    money = item.getCommission() + "";
                                    money = "佣金: " + "小主播¥" + money + " " + "VIP主播¥" + money;
                                } else if (item.getCommission() instanceof JSONObject) {
                                    Map<String, Object> getMap = (Map<String, Object>) item.getCommission();
                                    money = "佣金: ";
                                    if (!TextUtils.isEmpty(String.valueOf(getMap.get("commission_general")))) {
                                        money = "佣金: " + " 小主播¥" + getMap.get("commission_general");

                                    }
                                    if (!TextUtils.isEmpty(String.valueOf(getMap.get("commission_super")))) {
                                        money = money + " VIP主播¥" + getMap.get("commission_super");

                                    }
                                }


                                tvCommission.setText(money);

                                holder.setViewClickLisenter(R.id.tv_top, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Shows the server's message on every reply. On success
                                        // the button reads "已添加" and the main list reloads;
                                        // because convert sets the text to "添加" on each bind, a
                                        // recycled or rebound row shows "添加" again.
                                        new Api(mContext).addLiveGoods("" + id, "" + item.getId(), new RxStringCallback() {
                                            @Override
                                            public void onNext(Object tag, String message) {
                                                RestFul restFul = JsonUtil.toObject(message, RestFul.class);
                                                UIHelper.showMsg(restFul.getMsg());
                                                if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                                                    tv_top.setText("已添加");
                                                    ptrRefresh.autoRefresh();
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
                                });
                            }
                        };
                        sw_pop.useDefaultLoadMore();
                        // Popup paging raises poppage before each request and keeps the current
                        // keywords and cateId.
                        sw_pop.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                poppage++;
                                new Api(mContext).showGoods("" + id, keywords, poppage, cateId, popListCallBack);
                            }
                        });
                        // Activates load-more for the popup list before its first page arrives.
                        sw_pop.loadMoreFinish(false, true);
                        sw_pop.addItemDecoration(UIHelper.getDiver(mContext));
                        sw_pop.setAdapter(popadapter);
                    }
                };

                // Restores the window's background alpha to 1 once the popup is dismissed.
                popupWindows.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        popupWindows.backgroundAlpha(1f);
                    }
                });
            }
        });
    }

    /**
     * Page counter for the current-goods list, 1-based; changed by refresh, load-more and error
     * rollback.
     */
    private int page = 1;
    /**
     * Page counter for the popup catalogue list; reset to 1 by a new search or a category tap.
     */
    private int poppage = 1;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView swRcy;
    private SwipeRecyclerView sw_pop;
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    private BaseRecyclerAdapter<Common> adapter;
    private BaseRecyclerAdapter<Common> popadapter;
    private List<Common> mdataList = new ArrayList<>();
    private List<Common> popList = new ArrayList<>();
    @BindView(R.id.tv_next)
    TextView tvNext;

    private String keywords = "";
    /**
     * The live id from the anchor reply. It stays null until allowData succeeds.
     */
    private Integer id;
    private SwipeRecyclerView sw_category;
    private SwipeRecyclerView sw_category_detail;
    private List<Common> mainCategory = new ArrayList<>();
    private BaseRecyclerAdapter<Common> categoryAdapter;
    private int categoryIndex = 0;
    /**
     * Category filter for showGoods. It stays empty until a detail category is tapped and is then
     * kept for later searches and pages.
     */
    private String cateId = "";
    private BaseRecyclerAdapter<Common> categoryDetailAdapter;
    private List<Common> categoryDetailList = new ArrayList<>();
    private RxMindListCallBack<List<Common>> categoryDetailCallbACK = new RxMindListCallBack<List<Common>>() {
        @Override
        public void onNext(Object tag, int status, String message, List<Common> data) {
            categoryDetailList.clear();
            categoryDetailList.addAll(data);
            categoryDetailAdapter.notifyDataSetChanged();
        }

        @Override
        public void onCancel(Object tag, Throwable e) {

        }

        @Override
        public void onError(Object tag, Throwable e) {

        }
    };
    /**
     * Lays the category strip out horizontally and attaches the current categoryAdapter field.
     */
    private void initCategory() {
        sw_category.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        sw_category.setAdapter(categoryAdapter);
    }

    private void initCategoryDetail() {
        sw_category_detail.setLayoutManager(new LinearLayoutManager(mContext));
        // Tapping a subcategory sets cateId, restarts at page 1 and requests matching goods, then
        // hides the detail list and shows the goods list in its place.
        categoryDetailAdapter = new BaseRecyclerAdapter<Common>(mContext, categoryDetailList, R.layout.item_category_detail) {
            @Override
            public void convert(BaseRecyclerHolder holder, Common item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_name, item.getName());
                holder.setViewClickLisenter(R.id.tv_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        poppage = 1;
                        cateId = "" + item.getId();
                        new Api(mContext).showGoods("" + id, keywords, poppage, cateId, popListCallBack);
                        sw_category_detail.setVisibility(View.GONE);
                        sw_pop.setVisibility(View.VISIBLE);
                    }
                });

            }
        };
        sw_category_detail.addItemDecoration(UIHelper.getDiver(mContext));
        sw_category_detail.setAdapter(categoryDetailAdapter);
    }


    /**
     * Shared by the first load, refresh and load-more. On success it turns data.goods into Common
     * objects and gives them, with the current page, to UIHelper.adapter to merge into mdataList.
     * Every non-success reply still calls notifyDataSetChanged and refreshComplete, so the refresh
     * header does not stay open.
     */
    private RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String message) {
            RestFul restFul = JsonUtil.toObject(message, RestFul.class);
            if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                Map<String, Object> getMap = JsonUtil.toMap(restFul.getData());
                JSONArray goods = (JSONArray) getMap.get("goods");
                List<Common> datas = goods.toJavaList(Common.class);
                UIHelper.adapter(page, mdataList, restFul.getStatus(), datas, swRcy);
                adapter.notifyDataSetChanged();
                ptrRefresh.refreshComplete();
            } else {
                adapter.notifyDataSetChanged();
                ptrRefresh.refreshComplete();
            }
        }

        @Override
        public void onCancel(Object tag, Throwable e) {

        }

        @Override
        public void onError(Object tag, Throwable e) {
            // Undoes the increment from load-more. Example: a failed request for page 3 sets page
            // back to 2, so the next load-more asks for 3 again. Page 1 is never lowered.
            if (page > 1) {
                page--;
            }
            ptrRefresh.refreshComplete();
            // Makes load-more active again after the failure.
            swRcy.loadMoreFinish(false, true);
        }
    };

    /**
     * Handles every catalogue request, whether it comes from allowData, a search, a category tap
     * or load-more. The raw reply is logged first, and non-success replies are ignored.
     */
    private RxStringCallback popListCallBack = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String message) {
            RestFul restFul = JsonUtil.toObject(message, RestFul.class);
            Logger.e(message);
            if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {

                Map<String, Object> getMap = JsonUtil.toMap(restFul.getData());
                JSONArray goods = (JSONArray) getMap.get("goods");
                List<Common> datas = goods.toJavaList(Common.class);
                // Before any popup has been opened there is no adapter, so goods are only appended
                // to popList. Once popadapter exists, the page goes through UIHelper.adapter with
                // poppage and the list is redrawn.
                if (popadapter == null) {
                    popList.addAll(datas);
                } else {
                    UIHelper.adapter(poppage, popList, restFul.getStatus(), datas, sw_pop);
                    popadapter.notifyDataSetChanged();
                }

            }


        }

        @Override
        public void onCancel(Object tag, Throwable e) {

        }

        @Override
        public void onError(Object tag, Throwable e) {

        }
    };
}
