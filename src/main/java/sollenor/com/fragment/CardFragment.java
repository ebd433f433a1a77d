/*
 * Shows the shopping cart as one flat list in which each store header row is followed by its goods
 * rows, and keeps the row checkboxes, the select-all icon and the total price in step. GetCartData
 * fills mdatalist and GroupList from the server reply, and the adapter built in initRcy renders
 * both row types. Checking a header checks its goods, and checking a goods row recomputes its
 * header and the select-all state. A header finds its goods by its own position and its num field,
 * so any change to row order must keep these positions right. The edit toggle swaps the bottom bar
 * between checkout and delete/move-to-favorites, and each action works on the rows returned by
 * getCheckList.
 */
package sollenor.com.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.utils.DensityUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.activity.shop.SettleDownActivity;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.adapter.DoubleViewRecylerAdapter;
import sollenor.com.base.Api;
import sollenor.com.base.BaseFragment;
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

public class CardFragment extends BaseFragment {

    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.img_all)
    ImageView img_all;

    @BindView(R.id.ll_cb)
    LinearLayout ll_cb;
    @BindView(R.id.tv_price_total)
    TextView tv_price_total;
    @BindView(R.id.tv_fun)
    TextView tv_fun;
    @BindView(R.id.tv_fun2)
    TextView tv_fun2;
    @BindView(R.id.ll_cal)
    LinearLayout ll_cal;

    /**
     * Mirrors the select-all icon img_all. Every place that changes this flag also sets the
     * check_yes or check_no drawable to match.
     */
    private boolean isAll;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    /**
     * Reads mdatalist directly, so the lists must be refilled in place and followed by a notify
     * call; assigning a new list would leave the adapter on the old one.
     */
    private DoubleViewRecylerAdapter<PriceTest> adapter;
    /**
     * Holds only the header rows. They are the same objects found in mdatalist, so a check set
     * through either list shows in both.
     */
    public List<PriceTest> GroupList = new ArrayList<>();
    /**
     * Flattened rows: a type 0 header at index g, then its goods at g+1 to g+num. For example, two
     * stores with 2 and 1 goods give headers at 0 and 3 and goods at 1, 2 and 4.
     */
    public List<PriceTest> mdatalist = new ArrayList<>();

    /**
     * True while the cart is being edited. In this mode quantity controls and the total are
     * hidden, and tv_fun deletes instead of checking out.
     */
    private boolean isInEdit= false;

    @Override
    protected void initView() {
        setState(mContext, ll_title);
        initRcy();
    }

    @Override
    protected void initClick() {
        // Flips the select-all flag, updates its icon, then checks or unchecks every row, headers
        // included.
        ll_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isAll = !isAll;
                if (isAll) {
                    img_all.setImageDrawable(getResources().getDrawable(R.drawable.check_yes));
                } else {
                    img_all.setImageDrawable(getResources().getDrawable(R.drawable.check_no));
                }

                selectAll(isAll);
            }
        });

        // Toggles edit mode and relabels the button ("done" or "edit cart"). changeUI also clears
        // every selection, so switching modes never carries old checks across.
        UIHelper.preventRepeatedClick(tv_right, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isInEdit = !isInEdit;
                tv_right.setText(isInEdit ? "完成" : "编辑购物车");
                changeUI();
            }
        });

        // Main bottom button. It needs at least one checked goods row. In edit mode it deletes
        // those rows; otherwise it opens checkout with them.
        UIHelper.preventRepeatedClick(tv_fun, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<PriceTest> checkList = getCheckList();
                if (checkList.size() == 0) {
                    UIHelper.showMsg("请先选中商品");
                    return;
                }

                // delCart gets the PriceTest rows themselves rather than an id string. Network
                // errors and cancels are ignored here, and only a parsed failure message is shown.
                if (isInEdit) {
                    new Api(mContext).delCart(checkList, new RxStringCallback() {
                        @Override
                        public void onNext(Object tag, String response) {
                            UIHelper.FormatHttp(response, new HttpState() {
                                @Override
                                public void Fail(String msg) {
                                    UIHelper.showSnackMsg(msg,tv_fun);
                                }

                                @Override
                                public void Success(String msg, Map<String, Object> map) {
                                    // Reloads the whole cart from the server instead of removing
                                    // rows locally, which rebuilds the header positions and
                                    // counts.
                                    GetCartData();
                                }
                            });

                        }

                        @Override
                        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                        }

                        @Override
                        public void onError(Object tag, com.tamic.novate.Throwable e) {

                        }
                    });

                } else {
                    // Joins ids as "12,15,": each id is followed by a comma.
                    String id = "";
                    for (PriceTest test : checkList) {
                        id += test.getId() + ",";
                    }
                    // The size check above ensures at least one id, so there is always a trailing
                    // comma to drop, giving "12,15".
                    id = id.substring(0, id.length() - 1);

                    // SettleDownActivity receives the comma-separated ids under the extra key
                    // "id".
                    startActivity(new Intent(mContext, SettleDownActivity.class)
                            .putExtra("id", id)
                    );
                }
            }
        });


        // Second button, shown only in edit mode (see changeUI). It moves the checked goods into
        // the collection and then reloads the cart.
        UIHelper.preventRepeatedClick(tv_fun2, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<PriceTest> checkList = getCheckList();
                if (checkList.size() == 0) {
                    UIHelper.showMsg("请先选中商品");
                    return;
                }

                String ids = "";
                for (PriceTest test : checkList) {
                    ids += test.getId() + ",";
                }
                ids = ids.substring(0, ids.length() - 1);
                // Takes the same comma-joined id string as checkout. A failure message is anchored
                // to tv_fun, not tv_fun2.
                new Api(mContext).move2Collect(ids, new RxStringCallback() {
                    @Override
                    public void onNext(Object tag, String response) {
                        UIHelper.FormatHttp(response, new HttpState() {
                            @Override
                            public void Fail(String msg) {
                                UIHelper.showSnackMsg(msg,tv_fun);
                            }

                            @Override
                            public void Success(String msg, Map<String, Object> map) {
                                UIHelper.showMsg(msg);
                                GetCartData();
                            }
                        });

                    }

                    @Override
                    public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                    }

                    @Override
                    public void onError(Object tag, com.tamic.novate.Throwable e) {

                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        // The first cart load happens during fragment setup, once the views and the adapter from
        // initView exist.
        GetCartData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_card;
    }

    /**
     * Empty cart: hides the list and the edit button, and shows the placeholder.
     */
    private void noData() {
        ll_main.setVisibility(View.GONE);
        rl_no_data.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.GONE);
    }
    private void hasData() {
        ll_main.setVisibility(View.VISIBLE);
        rl_no_data.setVisibility(View.GONE);
        tv_right.setVisibility(View.VISIBLE);
    }

    /**
     * Requests the cart and rebuilds both lists from data.valid. The lists are cleared only on a
     * success status, so any other status leaves the previous rows on screen, and a network error
     * only shows a toast.
     */
    public void GetCartData() {
        new Api(mContext).CartList(new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                RestFul result = JsonUtil.toObject(response, RestFul.class);
                // Select-all is reset on every reply, whatever its status, because the rows are
                // about to be rebuilt unchecked.
                isAll = false;
                img_all.setImageDrawable(getResources().getDrawable(R.drawable.check_no));

                if (result.getStatus() == Constan.PHPRequest.SUCCESS) {
                    // Cleared in place because the adapter and GroupList both hold these list
                    // instances.
                    GroupList.clear();
                    mdatalist.clear(); // 清空数据

                    Map<String, Object> map = JsonUtil.toLinkMap(result.getData()); // 转换为map集合
                    Object m = map.get("valid"); // valid的类型有可能是对象，也可能是集合
                    // valid comes either as a JSON array of store blocks or as a JSON object of
                    // keyed store blocks. Both branches build identical rows.
                    if (m instanceof JSONArray) {
                        JSONArray array = (JSONArray) m;
                        if (array.size() == 0) { // 没有数据
                            // The lists were just cleared, so notifying before showing the
                            // placeholder drops any old rows the adapter still shows.
                            adapter.notifyDataSetChanged();
                            noData();
                        } else { // 有数据
                            hasData();
                            // The index in mdatalist of the header now being built. Each goods row
                            // stores it so it can reach its header.
                            int GroupIndex = 0;
                            for (Object o : array) { // 包裹

                                Map<String, Object> m1 = JsonUtil.toMap(JsonUtil.toJsonString(o));
                                JSONArray goods = (JSONArray) m1.get("goods"); // 商品列表
                                JSONObject store = (JSONObject) m1.get("store");
                                PriceTest dataBean = new PriceTest();
                                dataBean.setType(0);
                                // A header's num is its goods count. The header checkbox and
                                // CheckGroupDifference use it to find the range of goods that
                                // follows.
                                dataBean.setNum(goods.size()); // 放置子项数量
                                // A block with no store object gets an empty header title instead
                                // of failing.
                                if (store == null) {
                                    dataBean.setName("");
                                } else {
                                    dataBean.setName(store.getString("name"));
                                }
                                mdatalist.add(dataBean); // 加入总的列表
                                GroupList.add(dataBean); // 加入分组列表

                                for (Object good : goods) { // 商品
                                    Map<String, Object> m2 = JsonUtil.toMap(JsonUtil.toJsonString(good)); // 索引1开始是商品列表

                                    PriceTest dataBean1 = new PriceTest();
                                    dataBean1.setType(1);
                                    dataBean1.setGroupIndex(GroupIndex);
                                    // For goods rows, num is the cart quantity, read from
                                    // cart_num, as opposed to a header's child count.
                                    dataBean1.setNum((Integer) m2.get("cart_num"));
                                    dataBean1.setId(m2.get("id")+"");
                                    JSONObject productInfo = (JSONObject) m2.get("productInfo"); // 商品信息

                                    // 获取商品规格信息，如果没有则说明是单规格，需要从productInfo里面取
                                    Object attrInfo = productInfo.get("attrInfo");
                                    // With no attrInfo the product has a single spec, so price and
                                    // stock come from productInfo; otherwise they come from the
                                    // selected spec, with suk as its label.
                                    if (attrInfo == null) {
                                        dataBean1.setAttr("");
                                        // The price arrives as a string and is parsed to a double;
                                        // the stock is read as an Integer.
                                        dataBean1.setPrice(Double.valueOf((String) productInfo.get("price")));
                                        dataBean1.setStock((Integer) productInfo.get("stock"));
                                    } else {
                                        Map<String, Object> m3 = JsonUtil.toMap(JsonUtil.toJsonString(attrInfo));
                                        dataBean1.setAttr((String) m3.get("suk"));
                                        dataBean1.setPrice(Double.valueOf((String) m3.get("price")));
                                        dataBean1.setStock((Integer) m3.get("stock"));
                                    }

                                    dataBean1.setImage((String) productInfo.get("image"));
                                    dataBean1.setName((String) productInfo.get("store_name"));

                                    mdatalist.add(dataBean1);
                                }
                                // Jumps past this header and its goods. For example, a header at 0
                                // with 2 goods puts the next header at 3.
                                GroupIndex += (1+goods.size());
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // Object form: store blocks are read in the order the map's entrySet gives
                        // them.
                        JSONObject array = (JSONObject) m;
                        if (array.size() == 0) { // 没有数据
                            adapter.notifyDataSetChanged();
                            noData();
                        } else { // 有数据
                            hasData();
                            int GroupIndex = 0;
                            for (Map.Entry<String, Object> entry : array.entrySet()) {
                                Map<String, Object> m1 = JsonUtil.toMap(JsonUtil.toJsonString(entry.getValue()));

                                JSONArray goods = (JSONArray) m1.get("goods"); // 商品列表
                                JSONObject store = (JSONObject) m1.get("store");
                                PriceTest dataBean = new PriceTest();
                                dataBean.setType(0);
                                dataBean.setNum(goods.size()); // 放置子项数量
                                if (store == null) {
                                    dataBean.setName("");
                                } else {
                                    dataBean.setName(store.getString("name"));
                                }
                                mdatalist.add(dataBean); // 加入总的列表
                                GroupList.add(dataBean); // 加入分组列表

                                for (Object good : goods) { // 商品
                                    Map<String, Object> m2 = JsonUtil.toMap(JsonUtil.toJsonString(good)); // 索引1开始是商品列表

                                    PriceTest dataBean1 = new PriceTest();
                                    dataBean1.setType(1);
                                    dataBean1.setGroupIndex(GroupIndex);
                                    dataBean1.setNum((Integer) m2.get("cart_num"));
                                    dataBean1.setId(m2.get("id")+"");
                                    JSONObject productInfo = (JSONObject) m2.get("productInfo"); // 商品信息

                                    // 获取商品规格信息，如果没有则说明是单规格，需要从productInfo里面取
                                    Object attrInfo = productInfo.get("attrInfo");
                                    if (attrInfo == null) {
                                        dataBean1.setAttr("");
                                        dataBean1.setPrice(Double.valueOf((String) productInfo.get("price")));
                                        dataBean1.setStock((Integer) productInfo.get("stock"));
                                    } else {
                                        Map<String, Object> m3 = JsonUtil.toMap(JsonUtil.toJsonString(attrInfo));
                                        dataBean1.setAttr((String) m3.get("suk"));
                                        dataBean1.setPrice(Double.valueOf((String) m3.get("price")));
                                        dataBean1.setStock((Integer) m3.get("stock"));
                                    }

                                    dataBean1.setImage((String) productInfo.get("image"));
                                    dataBean1.setName((String) productInfo.get("store_name"));

                                    mdatalist.add(dataBean1);
                                }
                                GroupIndex += (1+goods.size());
                            }
                            // One full notify after the rebuild, since positions and view types
                            // may all have changed.
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {
                // Shows a "network error, try later" toast; the current rows stay as they are.
                UIHelper.showMsg("网络异常，请稍后重试");
            }
        });
    }


    /**
     * Returns the cart to its normal state: leaves edit mode, clears all checks and select-all
     * through changeUI, then reloads from the server.
     */
    @Override
    public void refreshData() {
        //把购物车的相关数据全部恢复成原样

        //不编辑模式
        //全选按钮没选中
        isInEdit = false;
        tv_right.setText(isInEdit ? "完成" : "编辑购物车");
        changeUI();

        //刷新一下购物车数据
        GetCartData();
    }

    private void initRcy() {
        sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));
        // The header layout comes first and the goods layout second, matching the type values 0
        // and 1 that setItemType returns.
        List<Integer> ids = new ArrayList<>();
        ids.add(R.layout.item_card_store);
        ids.add(R.layout.item_card);
        adapter = new DoubleViewRecylerAdapter<PriceTest>(mContext, mdatalist, ids) {
            @Override
            public void convert(BaseRecyclerHolder holder, PriceTest item, int position) {
                // Header row: shows the store name and its checked icon, and its click cascades to
                // the row's goods.
                if (item.getType() == 0) {
                    ImageView cb = (ImageView) holder.getView(R.id.cb);
                    holder.setText(R.id.tv_name, item.getName());

                    if (item.isCheck()) {
                        cb.setImageResource(R.drawable.check_yes);
                    } else {
                        cb.setImageResource(R.drawable.check_no);
                    }

                    cb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The item and position captured here are those at bind time. That is
                            // sufficient because every check change triggers a full rebind.
                            item.setCheck(!item.isCheck()); // 选中状态改变
                            if (item.isCheck()) {
                                // 选中后把所有子项都选中
                                for (int i = position; i <= position + item.getNum(); i++) { // 终点位置 = 起点位置 +　子项数量
                                    mdatalist.get(i).setCheck(true);
                                }
                            } else { // 取消选中子项也全部取消
                                for (int i = position; i <= position + item.getNum(); i++) { // 终点位置 = 起点位置 +　子项数量
                                    mdatalist.get(i).setCheck(false);
                                }
                            }
                            adapter.notifyDataSetChanged();

                            // Select-all becomes true only if every header now shares this
                            // header's state and that state is checked.
                            isAll = checkTitle(item) ? item.isCheck() : false;
                            if (isAll) {
                                img_all.setImageDrawable(getResources().getDrawable(R.drawable.check_yes));
                            } else {
                                img_all.setImageDrawable(getResources().getDrawable(R.drawable.check_no));
                            }
                        }
                    });
                } else {
                    TextView tv_price = (TextView) holder.getView(R.id.tv_price);
                    TextView tv_count = (TextView) holder.getView(R.id.tv_count);
                    TextView tv_del = (TextView) holder.getView(R.id.tv_del);
                    TextView tv_add = (TextView) holder.getView(R.id.tv_add);
                    LinearLayout ll_count = (LinearLayout) holder.getView(R.id.ll_count);
                    ImageView img = (ImageView) holder.getView(R.id.img);

                    holder.setText(R.id.tv_name, item.getName());
                    holder.setText(R.id.tv_guige, item.getAttr());
                    GlideUtils.into(mContext, item.getImage(), img, R.drawable.df_good);
                    // Unit price for the goods row, formatted by UIHelper.ParseDouble.
                    tv_price.setText("¥  " + UIHelper.ParseDouble(item.getPrice()));
                    tv_count.setText(item.getNum()+"");

                    // The total is recomputed on every goods bind outside edit mode, so it follows
                    // rebinds caused by quantity and check changes.
                    if (!isInEdit) {
                        calTotalPrice();
                    }

                    // The quantity stepper is hidden in edit mode, leaving only the checkbox.
                    ll_count.setVisibility(isInEdit ? View.GONE : View.VISIBLE);
                    CheckBox cb = (CheckBox) holder.getView(R.id.cb);
                    // The listener is removed before setChecked so that restoring a recycled
                    // view's state does not fire the previous row's listener.
                    cb.setOnCheckedChangeListener(null);
                    cb.setChecked(item.isCheck());

                    // 库存检测
                    if (item.getNum() >= item.getStock()) {
                        // "+" is disabled once the quantity reaches stock, for example 5 of 5 in
                        // stock.
                        tv_add.setEnabled(false);
                    } else {
                        tv_add.setEnabled(true);
                    }

                    // 减号检测
                    if (item.getNum() == 1){
                        // "−" is disabled at quantity 1, so this control never takes the quantity
                        // below one.
                        tv_del.setEnabled(false);
                    } else {
                        tv_del.setEnabled(true);
                    }

                    // 添加数量
                    UIHelper.preventRepeatedClick(tv_add, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The count is captured before the request and applied only when the
                            // server accepts it, so the local quantity changes only on success.
                            int count = item.getNum();

                            new Api(mContext).num(item.getId(), count+1, new RxStringCallback() {
                                @Override
                                public void onNext(Object tag, String response) {
                                    UIHelper.FormatHttp(response, new HttpState() {
                                        @Override
                                        public void Fail(String msg) {
                                            UIHelper.showSnackMsg(msg,sw_rcy);
                                        }

                                        @Override
                                        public void Success(String msg, Map<String, Object> map) {
                                            item.setNum(count + 1);
                                            // Only this row is rebound. Change animations were
                                            // turned off in initRcy, so the update does not
                                            // cross-fade.
                                            adapter.notifyItemChanged(position);
                                            calTotalPrice();
                                        }
                                    });
                                }

                                @Override
                                public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                                }

                                @Override
                                public void onError(Object tag, com.tamic.novate.Throwable e) {

                                }
                            });

                        }
                    });

                    // 减少数量
                    UIHelper.preventRepeatedClick(tv_del, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int count = item.getNum();

                            new Api(mContext).num(item.getId(), count-1, new RxStringCallback() {
                                @Override
                                public void onNext(Object tag, String response) {
                                    UIHelper.FormatHttp(response, new HttpState() {
                                        @Override
                                        public void Fail(String msg) {
                                            UIHelper.showSnackMsg(msg,sw_rcy);
                                        }

                                        @Override
                                        public void Success(String msg, Map<String, Object> map) {
                                            item.setNum(count - 1);
                                            adapter.notifyItemChanged(position);
                                            calTotalPrice();
                                        }
                                    });
                                }

                                @Override
                                public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                                }

                                @Override
                                public void onError(Object tag, com.tamic.novate.Throwable e) {

                                }
                            });

                        }
                    });

                    // 商品选中
                    cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // The goods row's state changes first, so the group and select-all
                            // checks below already see it.
                            item.setCheck(isChecked); // 自己选中状态改变

                            if (!isInEdit) {
                                calTotalPrice();
                            }

                            // If all goods in this group now match, the header takes their state;
                            // a mixed group leaves the header unchecked.
                            if (CheckGroupDifference(item.getGroupIndex(), mdatalist.get(item.getGroupIndex()).getNum())) { // 如果子项选中相同
                                mdatalist.get(item.getGroupIndex()).setCheck(isChecked);
                            } else { // 子项选中不相同
                                mdatalist.get(item.getGroupIndex()).setCheck(false);
                            }
                            adapter.notifyDataSetChanged();
                            // 检测所有组的选中状态 如果有不相同的 全选按钮状态为false
                            if (GroupListIsAllCheck()) {
                                // Every header is checked at this point, so select-all follows
                                // this row's new state.
                                isAll = isChecked;
                                if (isAll) {
                                    img_all.setImageDrawable(getResources().getDrawable(R.drawable.check_yes));
                                } else {
                                    img_all.setImageDrawable(getResources().getDrawable(R.drawable.check_no));
                                }
                            } else {
                                // Headers disagree or are all unchecked, so select-all is cleared.
                                isAll = false;
                                img_all.setImageDrawable(getResources().getDrawable(R.drawable.check_no));
                            }
                        }
                    });
                }
            }

            @Override
            public int setItemType(int position) {
                // The row's type picks its layout: 0 for a store header, 1 for goods.
                return mdatalist.get(position).getType();
            }

            @Override
            public int setSpanSize(int position) {
                return 0;
            }
        };
        ((SimpleItemAnimator) sw_rcy.getItemAnimator()).setSupportsChangeAnimations(false);
        // Rows are separated by a 1dp line in the activity background color.
        sw_rcy.addItemDecoration(Divider.builder()
                .height(DensityUtils.dp2px(1f))
                .color(mContext.getResources().getColor(R.color.bg_aty))
                .build());
        sw_rcy.setAdapter(adapter);
    }

    /**
     * Tells whether every header has the same checked state as the given header. An empty
     * GroupList counts as agreeing.
     */
    private boolean checkTitle(PriceTest item) {
        boolean check = item.isCheck();
        for (PriceTest dataBean : GroupList) {
            if (dataBean.isCheck() != check) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sums price × quantity over checked goods rows only. For example, 2 × 19.9 plus 1 × 5.0 gives
     * 44.8.
     */
    private void calTotalPrice() {
        double total = 0.0;
        for (PriceTest dataBean : mdatalist) {
            if (dataBean.getType() == 1 && dataBean.isCheck()) {
                total += (dataBean.getPrice() * dataBean.getNum());
            }
        }
        // A zero total, with nothing checked, shows the fixed text instead of going through
        // ParseDouble.
        if (total > 0) {
            String price = UIHelper.ParseDouble(total);
            tv_price_total.setText("¥  " + price);
        } else {
            tv_price_total.setText("¥  0.0");
        }
    }

    // 检测所有分组数据的选中状态是否相同
    private boolean GroupListIsAllCheck() {
        // Returns true only when every header is checked. All unchecked, mixed states or no
        // headers give false; for example, [true, true] gives true and [false, false] gives false.
        boolean flag = false;
        for (int i = 0; i < GroupList.size(); i++) {
            if (i == 0) {
                flag = GroupList.get(i).isCheck();
            } else {
                // 如果前一组的选中状态与后一组的状态不一致的话 返回
                if (flag != GroupList.get(i).isCheck()) {
                    return false;
                }
            }
        }
        return flag;
    }

    // 检测该组子项选中状态是否相同
    private boolean CheckGroupDifference(int start, int size) {
        // Looks at the goods rows start+1 to start+size and reports whether all share one state.
        // For example, start 3 and size 2 compares rows 4 and 5; size 0 gives true.
        boolean flag = false;
        for (int i = start + 1; i <= start + size; i++) {// 不从当前头结点检测 从后一个节点开始检测
            if (i == start + 1) { // 起点位置
                flag = mdatalist.get(i).isCheck();
            } else { // 如果前一个状态与后一个状态不相同
                if (flag != mdatalist.get(i).isCheck()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Sets every row, headers and goods, and redraws; the total is recomputed only outside edit
     * mode, where it is visible.
     */
    private void selectAll(boolean all) {
        for (PriceTest dataBean : mdatalist) {
            dataBean.setCheck(all);
        }
        adapter.notifyDataSetChanged();

        if (!isInEdit) {
            calTotalPrice();
        }
    }

    // 大布局切换
    private void changeUI() {
        // 全选 和 合计置空
        selectAll(false);
        // selectAll does not touch the select-all flag or icon, so both are reset here.
        isAll = false;
        img_all.setImageDrawable(getResources().getDrawable(R.drawable.check_no));


        // Edit mode hides the total, labels the main button "delete" and shows the
        // move-to-favorites button; normal mode shows the total and labels it "total".
        if (isInEdit) {
            ll_cal.setVisibility(View.GONE);
            tv_fun.setText("删除");
            tv_fun2.setVisibility(View.VISIBLE);
        } else {
            ll_cal.setVisibility(View.VISIBLE);
            tv_fun.setText("合计");
            tv_fun2.setVisibility(View.GONE);
        }
    }

    /**
     * Collects the rows that actions work on. Only goods rows get an id in GetCartData, so the id
     * check keeps checked headers out of the result.
     */
    private List<PriceTest> getCheckList() {
        List<PriceTest> checkList = new ArrayList<>();
        for (PriceTest test : mdatalist) {
            if (test.isCheck() && !TextUtils.isEmpty(test.getId())) {
                checkList.add(test);
            }
        }
        return checkList;
    }
}
