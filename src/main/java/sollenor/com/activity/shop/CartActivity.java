/*
 * Shows the shopping cart as one flat list in which each store header row is followed by its item
 * rows. The user can select rows, change quantities, delete, move items to favourites or go to
 * checkout. GetCartData fetches the cart and rebuilds mdatalist and GroupList, and the adapter
 * binds rows from mdatalist. The checkbox handlers keep header, item and select-all states in step
 * through CheckGroupDifference, GroupListIsAllCheck and checkTitle, while calTotalPrice recomputes
 * the total from checked item rows. The edit toggle switches the bottom bar between total/checkout
 * and delete/move-to-favourites, and clears the selection on every switch.
 */
package sollenor.com.activity.shop;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tamic.novate.Throwable;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.utils.DensityUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.adapter.DoubleViewRecylerAdapter;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.callback.HttpState;
import sollenor.com.domain.PriceTest;
import sollenor.com.domain.RestFul;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.Divider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 购物车
 */

public class CartActivity extends BaseCordinActivity {

    @Override
    public int setResLayout() {
        return R.layout.aty_cart;
    }

    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;

    @BindView(R.id.img_all)
    ImageView img_all;
    @BindView(R.id.tv_price_total)
    TextView tv_price_total;  //总价
    @BindView(R.id.ll_cb)
    LinearLayout ll_cb;    //全选
    @BindView(R.id.tv_right)
    TextView tv_right;     //编辑

    @BindView(R.id.ll_cal)
    LinearLayout ll_cal;    // 底部 ll_cal  结算相关
    @BindView(R.id.tv_fun)
    TextView tv_fun;        // 合计、删除
    @BindView(R.id.tv_fun2)
    TextView tv_fun2;        // ui编辑时候 的移入收藏

    /**
     * Holds only the store header rows. The same objects also sit in mdatalist, so a header
     * checked through either list shows the change in both.
     */
    private List<PriceTest> GroupList = new ArrayList<>();
    /**
     * Flat display list backing the adapter: a header (type 0) at index a, then its goods (type 1)
     * whose groupIndex is a. For a store with 2 goods followed by a store with 1, the headers sit
     * at 0 and 3 and the items at 1, 2 and 4.
     */
    private List<PriceTest> mdatalist = new ArrayList<>();

    private DoubleViewRecylerAdapter<PriceTest> adapter;

    /**
     * True while the cart is in edit (delete) mode, which hides the quantity controls and stops
     * the total from being recomputed on selection changes.
     */
    private boolean isInEdit = false;
    /**
     * Mirrors the select-all icon; every place that changes it also swaps img_all's drawable to
     * match.
     */
    private boolean isAll;


    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void allowData() {
        // Shows the status layout's content view directly, with no loading or empty state.
        statusLayoutManager.showContent();
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("购物车");
        // initRcy must run before GetCartData, because the fetch callback notifies the adapter
        // that initRcy creates.
        initRcy();
        GetCartData();
    }

    @Override
    public void initClick() {
        ll_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Flips select-all and applies it to every row, headers included, through
                // selectAll.
                isAll = !isAll;
                if (isAll) {
                    img_all.setImageDrawable(getResources().getDrawable(R.drawable.check_yes));
                } else {
                    img_all.setImageDrawable(getResources().getDrawable(R.drawable.check_no));
                }

                selectAll(isAll);
            }
        });

        // 编辑
        UIHelper.preventRepeatedClick(tv_right, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each toggle also clears all selections and resets select-all through changeUI.
                isInEdit = !isInEdit;
                tv_right.setText(isInEdit ? "完成" : "编辑购物车");
                changeUI();
            }
        });

        // 添加监听器
        UIHelper.preventRepeatedClick(tv_fun, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                List<PriceTest> checkList = getCheckList();

                // getCheckList drops rows without an id, so checked headers alone still count as
                // nothing selected.
                if (checkList.size() == 0) {
                    UIHelper.showMsg("请先选中商品");
                    return;
                }

                if (isInEdit) {
                    // In edit mode the button deletes the checked items. On success, performClick
                    // on the edit button leaves edit mode (flipping isInEdit back and clearing the
                    // selection) before the cart is reloaded.
                    new Api(mContext).delCart(checkList, new RxStringCallback() {
                        @Override
                        public void onNext(Object tag, String response) {
                            UIHelper.FormatHttp(response, new HttpState() {
                                @Override
                                public void Fail(String Error) {
                                    UIHelper.showMsg(Error);
                                }

                                @Override
                                public void Success(String msg, Map<String, Object> data) {
                                    tv_right.performClick();
                                    GetCartData();
                                }
                            });
                        }

                        @Override
                        public void onCancel(Object tag, Throwable e) {
                        }

                        @Override
                        public void onError(Object tag, Throwable e) {
                            UIHelper.showMsg(e.getMessage());
                        }
                    });

                } else {  // 跳结算界面

                    // Joins the checked ids with commas for the checkout screen: ids 12 and 15
                    // give "12,15," and the substring drops the last comma to leave "12,15".
                    // checkList is non-empty here, so s is never empty when cut.
                    String s = "";
                    for (PriceTest priceTest : checkList) {
                        s = s + priceTest.getId() + ",";
                    }
                    String substring = s.substring(0, s.length() - 1);
                    startActivity(new Intent(mContext, SettleDownActivity.class)
                            .putExtra("id", substring));
                }
            }
        });


        // 移入收藏
        UIHelper.preventRepeatedClick(tv_fun2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                List<PriceTest> checkList = getCheckList();

                if (checkList.size() == 0) {
                    UIHelper.showMsg("请先选中商品");
                    return;
                }

                // Builds the same comma-separated id list as the checkout branch, e.g. "12,15".
                String s = "";
                for (PriceTest priceTest : checkList) {
                    s = s + priceTest.getId() + ",";
                }
                String substring = s.substring(0, s.length() - 1);

                /// 移入收藏
                new Api(mContext).move2Collect(substring, new RxStringCallback() {
                    @Override
                    public void onNext(Object tag, String response) {
                        UIHelper.FormatHttp(response, new HttpState() {
                            @Override
                            public void Fail(String Error) {
                                UIHelper.showMsg(Error);
                            }

                            @Override
                            public void Success(String msg, Map<String, Object> data) {
                                UIHelper.showMsg(msg);
                                tv_right.performClick();
                                GetCartData();
                            }
                        });
                    }

                    @Override
                    public void onCancel(Object tag, Throwable e) {
                    }

                    @Override
                    public void onError(Object tag, Throwable e) {
                        UIHelper.showMsg(e.getMessage());
                    }
                });
            }
        });

    }

    /**
     * 全选
     *
     * @param isAll
     */
    private void selectAll(boolean isAll) {  // 子级 + 父级全部一起换
        // Sets every row, headers included, so header icons and item checkboxes redraw together
        // after the full refresh.
        for (PriceTest priceTest : mdatalist) {
            priceTest.setCheck(isAll);
        }
        //刷新
        adapter.notifyDataSetChanged();

        //更新钱
        if (!isInEdit) {
            // The total is recomputed here only outside edit mode.
            calTotalPrice();
        }
    }

    /**
     * 改变 底部的UI
     */
    private void changeUI() {

        // 全部取消 更换全选按钮
        selectAll(false);
        // selectAll does not touch the isAll flag, so the flag and its icon are reset here.
        isAll = false;
        img_all.setImageDrawable(getResources().getDrawable(R.drawable.check_no));

        // Edit mode hides ll_cal, turns tv_fun into the delete button and shows
        // move-to-favourites; normal mode reverses all three.
        if (isInEdit) {  //符合编辑框  完成
            ll_cal.setVisibility(View.GONE);
            tv_fun.setText("删除");
            tv_fun2.setVisibility(View.VISIBLE);
        } else { // 合计
            ll_cal.setVisibility(View.VISIBLE);
            tv_fun.setText("合计");
            tv_fun2.setVisibility(View.GONE);
        }
    }


    /**
     * Sets up one adapter over mdatalist. Rows are told apart by PriceTest type, 0 for store
     * headers and 1 for items, and the two layouts are added in that order.
     */
    private void initRcy() {
        sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));

        List<Integer> mListType = new ArrayList<>();
        mListType.add(R.layout.item_card_store);
        mListType.add(R.layout.item_card);

        adapter = new DoubleViewRecylerAdapter<PriceTest>(mContext, mdatalist, mListType) {
            @Override
            public void convert(BaseRecyclerHolder holder, PriceTest item, int position) {

                // Type 0 is a store header with its own check icon; any other type is bound as an
                // item row.
                if (item.getType() == 0) {
                    ImageView cb = holder.getView(R.id.cb);
                    holder.setText(R.id.tv_name, item.getName());

                    if (item.isCheck()) {
                        cb.setImageResource(R.drawable.check_yes);
                    } else {
                        cb.setImageResource(R.drawable.check_no);
                    }

                    // 父级的点击
                    cb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Toggles the header, then pushes the new state to the header and to
                            // all of its goods.
                            item.setCheck(!item.isCheck());

                            if (item.isCheck()) {  // 全部设为 true
                                // For a header, getNum is its goods count, so the loop covers the
                                // header and its children: a header at 3 with 1 item sets indexes
                                // 3 and 4.
                                for (int i = position; i <= position + item.getNum(); i++) {
                                    mdatalist.get(i).setCheck(true);
                                }

                            } else {

                                for (int i = position; i <= position + item.getNum(); i++) {
                                    mdatalist.get(i).setCheck(false);
                                }
                            }
                            // 刷新
                            adapter.notifyDataSetChanged();
                            //检测全选状态
                            isAll = checkTitle(item) ? item.isCheck() : false;

                            // isAll was set true just above only when checkTitle finds every
                            // header matching this one and this one is checked; the icon follows
                            // it.
                            if (isAll) {
                                img_all.setImageDrawable(getResources().getDrawable(R.drawable.check_yes));
                            } else {
                                img_all.setImageDrawable(getResources().getDrawable(R.drawable.check_no));
                            }
                        }
                    });

                } else {

                    TextView tv_price = holder.getView(R.id.tv_price);
                    TextView tv_count = holder.getView(R.id.tv_count);
                    TextView tv_del = holder.getView(R.id.tv_del);
                    TextView tv_add = holder.getView(R.id.tv_add);
                    LinearLayout ll_count = holder.getView(R.id.ll_count);
                    ImageView iv = holder.getView(R.id.img);
                    holder.setText(R.id.tv_name, item.getName());
                    holder.setText(R.id.tv_guige, item.getAttr());
                    GlideUtils.into(mContext, item.getImage(), iv, R.drawable.df_good);
                    tv_price.setText("¥  " + UIHelper.ParseDouble(item.getPrice()));
                    tv_count.setText(item.getNum() + "");

                    if (!isInEdit) {
                        // Recomputes the whole total on every item bind outside edit mode, so the
                        // total reflects the quantities just rebound.
                        calTotalPrice();
                    }

                    // Quantity controls are hidden while editing.
                    ll_count.setVisibility(isInEdit ? View.GONE : View.VISIBLE);

                    CheckBox cb = holder.getView(R.id.cb);
                    // Clearing the listener before setChecked keeps a recycled holder from firing
                    // the previous row's listener and changing that row's state.
                    cb.setOnCheckedChangeListener(null);
                    cb.setChecked(item.isCheck());

                    // 库存
                    if(item.getNum()>=item.getStock()){
                        // The plus button is disabled once the count reaches stock, e.g. stock 3
                        // with count 3.
                        tv_add.setEnabled(false);
                    }else{
                        tv_add.setEnabled(true);
                    }

                    if(item.getNum()==1){
                        // The minus button is disabled at a count of 1, so the buttons never
                        // request fewer than one.
                        tv_del.setEnabled(false);
                    }else{
                        tv_del.setEnabled(true);
                    }

                    // 数量增减
                    UIHelper.preventRepeatedClick(tv_add, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The count is captured at click time and the server is sent count +
                            // 1. The local item changes only after a successful reply, and then
                            // the row rebinds and the total is recomputed.
                            int count = item.getNum();
                            new Api(mContext).num(item.getId(), count + 1, new RxStringCallback() {
                                @Override
                                public void onNext(Object tag, String response) {
                                    UIHelper.FormatHttp(response, new HttpState() {
                                        @Override
                                        public void Fail(String Error) {
                                            UIHelper.showMsg(Error);
                                        }

                                        @Override
                                        public void Success(String msg, Map<String, Object> data) {
                                            item.setNum(count + 1);
                                            adapter.notifyItemChanged(position);
                                            calTotalPrice();
                                        }
                                    });
                                }

                                @Override
                                public void onCancel(Object tag, Throwable e) {
                                }

                                @Override
                                public void onError(Object tag, Throwable e) {
                                    UIHelper.showMsg(e.getMessage());
                                }
                            });
                        }
                    });

                    UIHelper.preventRepeatedClick(tv_del, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Mirrors the plus button with count - 1; the item is again updated
                            // only after the server accepts the change.
                            int count = item.getNum();
                            new Api(mContext).num(item.getId(), count - 1, new RxStringCallback() {
                                @Override
                                public void onNext(Object tag, String response) {
                                    UIHelper.FormatHttp(response, new HttpState() {
                                        @Override
                                        public void Fail(String Error) {
                                            UIHelper.showMsg(Error);
                                        }

                                        @Override
                                        public void Success(String msg, Map<String, Object> data) {
                                            item.setNum(count - 1);
                                            adapter.notifyItemChanged(position);
                                            calTotalPrice();
                                        }
                                    });
                                }

                                @Override
                                public void onCancel(Object tag, Throwable e) {
                                }

                                @Override
                                public void onError(Object tag, Throwable e) {
                                    UIHelper.showMsg(e.getMessage());
                                }
                            });
                        }
                    });


                    // 子级的点击
                    cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Stores the new state on the item first, so the group check below
                            // sees it.
                            item.setCheck(isChecked);
                            if (!isInEdit) {
                                calTotalPrice();
                            }

                            // groupIndex is the header's index and the header's num is its goods
                            // count, so this checks just this group's items. When they all agree
                            // the header takes this box's state; otherwise the header is
                            // unchecked.
                            if (CheckGroupDifference(item.getGroupIndex(), mdatalist.get(item.getGroupIndex()).getNum())) {
                                mdatalist.get(item.getGroupIndex()).setCheck(isChecked);
                            } else {
                                mdatalist.get(item.getGroupIndex()).setCheck(false);
                            }

                            // The full refresh redraws the header icon. Rebinding does not
                            // re-enter this listener, since convert detaches it before setChecked.
                            adapter.notifyDataSetChanged();

                            //判断是否全部选中
                            if (GroupListIsAllCheck()) {
                                // Select-all follows this box only when every header is checked;
                                // otherwise it is cleared.
                                isAll = isChecked;
                                if (isAll) {
                                    img_all.setImageDrawable(getResources().getDrawable(R.drawable.check_yes));
                                } else {
                                    img_all.setImageDrawable(getResources().getDrawable(R.drawable.check_no));
                                }
                            } else {
                                isAll = false;
                                img_all.setImageDrawable(getResources().getDrawable(R.drawable.check_no));
                            }
                        }
                    });
                }
            }

            @Override
            public int setItemType(int pos) {
                // The row's type decides which layout it is bound with.
                return mdatalist.get(pos).getType();
            }

            @Override
            public int setSpanSize(int pos) {
                return 0;
            }
        };

        ((SimpleItemAnimator) sw_rcy.getItemAnimator()).setSupportsChangeAnimations(false);

        // Change animations are disabled just above, so notifyItemChanged after a quantity update
        // redraws the row in place. The divider itself is zero dp tall.
        sw_rcy.addItemDecoration(Divider.builder()
                .height(DensityUtils.dp2px(0))
                .color(mContext.getResources().getColor(R.color.bg_aty)).build());

        sw_rcy.setAdapter(adapter);
    }

    /**
     * 计算各款选中的的商品总价
     */
    private void calTotalPrice() {
        // Sums price × num over checked item rows only, skipping headers by type. Checked items at
        // 9.5 × 2 and 3.0 × 1 give 22.0, formatted by ParseDouble; a sum of zero or less falls
        // back to the fixed "¥  0.0".
        double num = (double) 0;
        for (PriceTest priceTest : mdatalist) {
            if (priceTest.getType() == 1 && priceTest.isCheck()) {
                num = num + priceTest.getPrice() * priceTest.getNum();
            }
        }

        if (num > 0) {
            String s = UIHelper.ParseDouble(num);
            tv_price_total.setText("¥  " + s);
        } else {
            tv_price_total.setText("¥  0.0");
        }
    }

    /**
     * 判断是否是全部选中 GroupList
     */
    private boolean GroupListIsAllCheck() {
        // Takes the first header's state and returns false at any mismatch, so the result is true
        // only when the list is non-empty and every header is checked. An empty list or
        // all-unchecked headers give false.
        boolean isAll = false;
        for (int i = 0; i < GroupList.size(); i++) {
            if (i == 0) {
                isAll = GroupList.get(i).isCheck();
            } else {
                if (isAll != GroupList.get(i).isCheck()) {
                    return false;
                }
            }
        }
        return isAll;
    }

    /**
     * 判断当前这个组里面的是不是一致
     */
    private boolean CheckGroupDifference(int index, int num) {
        // Checks the num rows after the header at index. It returns true when they all share one
        // check state, and also when num is 0, since the loop never runs; the local flag is used
        // only for comparison.
        boolean isAll = false;
        for (int i = index + 1; i <= index + num; i++) {

            if (i == index + 1) {
                isAll = mdatalist.get(i).isCheck();

            } else {
                if (isAll != mdatalist.get(i).isCheck()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 所有店铺的选中状态是否与此组一致
     */
    private boolean checkTitle(PriceTest priceTest) {
        // True when every header, this one included, has the same check state as priceTest.
        boolean Listall = priceTest.isCheck();
        for (PriceTest priceTest1 : GroupList) {
            if (priceTest1.isCheck() != Listall) {
                return false;
            }
        }

        return true;
    }

    /**
     * 获取选中的列表
     */
    private List<PriceTest> getCheckList() {
        // Rows whose id is null or empty are left out. GetCartData sets ids only on item rows, so
        // headers drop out here.
        List<PriceTest> checkList = new ArrayList<>();
        for (PriceTest priceTest : mdatalist) {
            if (priceTest.isCheck()) {

                if (!TextUtils.isEmpty(priceTest.getId())) {
                    checkList.add(priceTest);
                }
            }
        }

        return checkList;
    }

    private void GetCartData() {

        // The response is parsed only when its status equals Constan.PHPRequest.SUCCESS; any other
        // status leaves the current list and selection untouched.
        new Api(mContext).CartList(new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {

                RestFul mG = JsonUtil.toObject(response, RestFul.class);
                if (mG.getStatus() == Constan.PHPRequest.SUCCESS) {
                    // Clears both lists and resets select-all and the total before parsing, so a
                    // reload never keeps old selections.
                    GroupList.clear();
                    mdatalist.clear();
                    isAll = false;
                    img_all.setImageDrawable(getResources().getDrawable(R.drawable.check_no));
                    calTotalPrice();

                    Object data = mG.getData();
                    // "valid" may arrive either as a JSON array or as a JSON object whose values
                    // are stores; both branches build the same header-then-items rows.
                    Map<String, Object> map = JsonUtil.toLinkMap((String) data);
                    Object valid = map.get("valid");
                    if (valid instanceof JSONArray) {

                        JSONArray mlist = (JSONArray) valid;
                        // The lists were already cleared, so this notify shows an empty cart.
                        if (mlist.size() == 0) { //空集合   清空
                            adapter.notifyDataSetChanged();

                        } else {
                            // a tracks the index the next header will take in mdatalist.
                            int a = 0;
                            for (Object item : mlist) {
                                Map<String, Object> item_one = JsonUtil.toMap(JsonUtil.toJsonString(item));

                                JSONArray goods = (JSONArray) item_one.get("goods");
                                JSONObject store = (JSONObject) item_one.get("store");

                                PriceTest mg3 = new PriceTest();
                                mg3.setType(0);
                                // The header's num is its goods count, used later as the size of
                                // its child range.
                                mg3.setNum(goods.size());
                                if (null == store) {
                                    mg3.setName("");
                                } else {
                                    mg3.setName(store.getString("name"));
                                }

                                mdatalist.add(mg3);
                                GroupList.add(mg3);

                                for (Object item2 : goods) {
                                    Map<String, Object> item2_one = JsonUtil.toMap(JsonUtil.toJsonString(item2));

                                    PriceTest mg = new PriceTest();
                                    mg.setType(1);
                                    // Points the item back at its header's index in mdatalist.
                                    mg.setGroupIndex(a);
                                    mg.setNum((Integer) item2_one.get("cart_num"));
                                    mg.setId(item2_one.get("id") + "");
                                    JSONObject productInfo = (JSONObject) item2_one.get("productInfo");
                                    Object attrInfo = productInfo.get("attrInfo");
                                    // Without attrInfo, price and stock come from productInfo.
                                    // With it, the spec name (suk), price and stock come from the
                                    // attribute entry. Prices arrive as strings parsed with
                                    // Double.valueOf, while cart_num and stock are cast to
                                    // Integer.
                                    if (attrInfo == null) {
                                        mg.setAttr("");
                                        mg.setPrice(Double.valueOf((String) productInfo.get("price")));
                                        mg.setStock((Integer)productInfo.get("stock"));
                                    } else {
                                        Map<String, Object> attrInfo_0 = JsonUtil.toMap(JsonUtil.toJsonString(attrInfo));
                                        mg.setAttr((String) attrInfo_0.get("suk"));
                                        mg.setPrice(Double.valueOf((String) attrInfo_0.get("price")));
                                        mg.setStock((Integer)attrInfo_0.get("stock"));
                                    }
                                    mg.setImage((String) productInfo.get("image"));
                                    mg.setName((String) productInfo.get("store_name"));
                                    mdatalist.add(mg);
                                }
                                // Advances past the header and its goods: a store with 2 goods
                                // moves a from 0 to 3.
                                a = a + goods.size() + 1;
                            }
                            //刷新
                            adapter.notifyDataSetChanged();
                        }

                    } else {
                        int a = 0;
                        // Object form: each entry's value is one store with its goods, handled as
                        // in the array branch.
                        JSONObject mlist = (JSONObject) valid;

                        for (Map.Entry<String, Object> item : mlist.entrySet()) {
                            Map<String, Object> item_one = JsonUtil.toMap(JsonUtil.toJsonString(item.getValue()));
                            JSONArray goods = (JSONArray) item_one.get("goods");
                            JSONObject store = (JSONObject) item_one.get("store");

                            PriceTest mg3 = new PriceTest();
                            mg3.setType(0);
                            // As in the array branch, the header's num is its goods count.
                            mg3.setNum(goods.size());  // 子集合个数
                            if (null == store) {
                                mg3.setName("");
                            } else {
                                mg3.setName(store.getString("name"));
                            }

                            mdatalist.add(mg3);
                            GroupList.add(mg3);  //统计父级

                            for (Object item2 : goods) {
                                Map<String, Object> item2_one = JsonUtil.toMap(JsonUtil.toJsonString(item2));
                                PriceTest mg = new PriceTest();
                                mg.setType(1);  // 子级
                                mg.setGroupIndex(a);  // 子级集合归属位置 groupIndex
                                mg.setNum((Integer) item2_one.get("cart_num"));
                                mg.setId(item2_one.get("id") + "");
                                JSONObject productInfo = (JSONObject) item2_one.get("productInfo");
                                Object attrInfo = productInfo.get("attrInfo");

                                if (attrInfo == null) {
                                    mg.setAttr("");
                                    mg.setPrice(Double.valueOf((String) productInfo.get("price")));
                                    mg.setStock((Integer)productInfo.get("stock"));
                                } else {
                                    Map<String, Object> attrInfo_0 = JsonUtil.toMap(JsonUtil.toJsonString(attrInfo));
                                    mg.setAttr((String) attrInfo_0.get("suk"));
                                    mg.setPrice(Double.valueOf((String) attrInfo_0.get("price")));
                                    mg.setStock((Integer)attrInfo_0.get("stock"));
                                }

                                mg.setImage((String) productInfo.get("image"));
                                mg.setName((String) productInfo.get("store_name"));
                                mdatalist.add(mg);
                            }
                            // Advances past this header and its goods, as in the array branch.
                            a = a + goods.size() + 1;
                        }
                        //刷新
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onCancel(Object tag, Throwable e) {
            }

            @Override
            public void onError(Object tag, Throwable e) {
                UIHelper.showMsg(e.getMessage());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // adapter stays null until initRcy runs; once it exists, every resume reloads the cart and
        // resets the selection.
        if (adapter != null) {
            GetCartData();
        }
    }

}
