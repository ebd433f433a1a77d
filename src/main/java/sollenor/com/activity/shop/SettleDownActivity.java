/*
 * Runs the checkout screen for a shop order. allowData asks for either an order confirmation or a
 * meal order detail, and mCallback parses the reply into mShopOrderBean before filling the address
 * block, the deduction row and the store list. The store rows, the bottom count and the price all
 * read that shared bean. The rb1 radio button decides whether postage is counted and which address
 * value is sent. The next button checks the address and then shows PayDialog, whose ClickCallBack
 * either creates the order on the chosen payment channel or opens the order detail page and closes
 * this screen.
 */
package sollenor.com.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.flexbox.FlexboxLayout;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.activity.order.MindOrderActivity;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.ActivityCollector;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.domain.GoodsInfo;
import sollenor.com.domain.MessageEven;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.icallback.ClickCallBack;
import sollenor.com.second.icallback.RequestCallBack;
import sollenor.com.second.shop.bean.ShopOrderBean;
import sollenor.com.second.shop.dialog.PayDialog;
import sollenor.com.second.user.activity.UserAddressListActivity;
import sollenor.com.second.user.bean.AddressBean;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.PayListenerUtils;
import sollenor.com.utils.StringUtils;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.TagTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen whose view fields are filled by the matching ViewBinding class before initView and the
 * handlers read them.
 */
public class SettleDownActivity extends
        BaseCordinActivity {

    @BindView(R.id.tv_tag)
    TagTextView tv_tag;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_name_phone)
    TextView tv_name_phone;
    @BindView(R.id.no_address)
    TextView no_address;
    @BindView(R.id.item_address2)
    LinearLayout item_address2;
    @BindView(R.id.item_address3)
    LinearLayout item_address3;
    @BindView(R.id.rl_gb)
    RelativeLayout rl_gb;
    @BindView(R.id.tv_gb)
    TextView tv_gb;
    @BindView(R.id.btnSwitch)
    SwitchButton btnSwitch;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_name)
    EditText et_name;

    /**
     * Key from the launching intent, passed to whichever request allowData sends.
     */
    private String id;
    /**
     * Payable amount as a decimal string, set by initBottomInfo: with delivery, postage 10 and
     * goods 89.9 give 99.9.
     */
    String totalPrice;
    private BaseRecyclerAdapter<ShopOrderBean.CartInfo> adapter;
    private PayDialog mPayDialog;
    /**
     * Set only in mCallback.onNext; initBottomInfo returns early while it is still null.
     */
    private ShopOrderBean mShopOrderBean;
    /**
     * Sum of cart_num over the bound store rows, rebuilt while the adapter binds them.
     */
    private Integer mTotalCount = 0;
    /**
     * Sent as the address argument only when rb1 is not checked; holds the pickup contact JSON
     * built by the next button.
     */
    private String addressId;
    /**
     * When the intent carries any type, the meal-order request is used and every reply is parsed.
     */
    private String type;
    /**
     * 1 while the deduction switch is on and 0 otherwise; passed with each create-order request.
     */
    private Integer is_use_gb = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ClickCallBack gets either a payment channel name or a result of the form
        // STATUS,orderId. The RequestCallBack opens the order list and closes this screen along
        // with any open GoodDetailActivity.
        mPayDialog = new PayDialog(mContext, new ClickCallBack() {
            @Override
            public void doCallback(String id) {
                // Collects each store's message. Store id 0 uses the key mark; any other id uses
                // mark[id], so store 12 gives mark[12].
                Map<String, String> map = new HashMap<>();
                for (ShopOrderBean.CartInfo cartInfo : mCartInfos) {
                    if (cartInfo.getStore().getId() == 0)
                        map.put("mark", cartInfo.getLiuyan());
                    else
                        map.put("mark[" + cartInfo.getStore().getId() + "]", cartInfo.getLiuyan());
                }
                String order_id = "";
                // SUCCESS,345 splits into status SUCCESS and order id 345; without a comma,
                // order_id stays empty.
                if (id.contains(",")) {
                    String[] splits = id.split(",");
                    id = splits[0];
                    order_id = splits[1];
                }
                // Each of the three result statuses opens the order detail for the returned id and
                // finishes. The channel names create the order with the saved address id when rb1
                // is checked, or the pickup JSON otherwise.
                switch (id) {
                    case "SUCCESS":
                        startActivity(new Intent(mContext, OrderDetailActivity.class).putExtra("id", order_id));
                        finish();
                        break;
                    case "CANCEL":
                        startActivity(new Intent(mContext, OrderDetailActivity.class).putExtra("id", order_id));
                        finish();
                        break;
                    case "ERROR":
                        startActivity(new Intent(mContext, OrderDetailActivity.class).putExtra("id", order_id));
                        finish();
                        break;
                    case "yue":
                        new Api(mContext).goodCreateOrder(mShopOrderBean.getOrderKey(),
                                rb1.isChecked() ? "" + mShopOrderBean.getAddressInfo().getId() : addressId, map, "yue", is_use_gb, mPayDialog.yueCallback);

                        break;
                    case "alipay":
                        // The alipay choice reaches the server as aliapp.
                        new Api(mContext).goodCreateOrder(mShopOrderBean.getOrderKey(),
                                rb1.isChecked() ? "" + mShopOrderBean.getAddressInfo().getId() : addressId, map, "aliapp", is_use_gb, mPayDialog.aliCallback);

                        break;
                    case "wxpay":
                        // The wxpay choice reaches the server as wxapp.
                        new Api(mContext).goodCreateOrder(mShopOrderBean.getOrderKey(),
                                rb1.isChecked() ? "" + mShopOrderBean.getAddressInfo().getId() : addressId, map, "wxapp", is_use_gb, mPayDialog.wxCallback);

                        break;
                }
            }
        }, new RequestCallBack() {
            @Override
            public void doCallback(String id) {
                startActivity(new Intent(mContext, MindOrderActivity.class).putExtra("order", "all"));
                GoodDetailActivity goodDetailActivity = ActivityCollector
                        .getActivity(GoodDetailActivity.class);
                if (goodDetailActivity != null) {
                    goodDetailActivity.finish();
                }
                SettleDownActivity.this.finish();
            }
        });
        // Lets the dialog receive payment results; onDestroy removes it again.
        PayListenerUtils.getInstance(this).addListener(mPayDialog);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PayListenerUtils.getInstance(this).removeListener(mPayDialog);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(MessageEven event) {
        switch (event.getTag()) {
            case "addressselect":
                mShopOrderBean.setAddressInfo((AddressBean) event.getObj());
                initAddress();
                break;
        }
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_settle;
    }

    @Override
    public void allowData() {
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // A null type means a normal cart checkout; any other value selects the meal-order
        // request. Both replies go to mCallback.
        if (type == null)
            new Api(mContext).orderConfirm(id, mCallback);
        else
            new Api(mContext).mealOrderDetail(id, mCallback);
        // Content is shown at once, before the reply arrives.
        statusLayoutManager.showContent();
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("提交订单");
        initRcy();
        // initTab runs after initRcy because its listener calls adapter.notifyDataSetChanged.
        initTab();
    }

    /**
     * Only rb1 gets a listener. It fires on both check and uncheck, so a switch either way redraws
     * the address blocks, each row's postage line and the bottom total.
     */
    private void initTab() {
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setAddressType(rb1.isChecked());
                adapter.notifyDataSetChanged();
                initBottomInfo();
            }
        };
        setAddressType(rb1.isChecked());
        rb1.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     * Shows item_address2 when the argument is true and item_address3 otherwise, so exactly one of
     * the two is visible.
     */
    protected void setAddressType(boolean isChecked) {
        item_address2.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        item_address3.setVisibility(isChecked ? View.GONE : View.VISIBLE);
    }

    private void initGB() {
        // The row is hidden if either amount is null or not above zero.
        if (mShopOrderBean.getCan_use_gb_num() == null || mShopOrderBean.getReal_gb_num() == null || mShopOrderBean.getCan_use_gb_num() <= 0 || mShopOrderBean.getReal_gb_num() <= 0) {
            rl_gb.setVisibility(View.GONE);
        } else {
            rl_gb.setVisibility(View.VISIBLE);
            // The deduction is capped by what the user holds: usable 50 with 30 held gives 30.
            mShopOrderBean.setReal_gb_num(mShopOrderBean.getCan_use_gb_num() < mShopOrderBean.getUser_has_gb_num() ? mShopOrderBean.getCan_use_gb_num() : mShopOrderBean.getUser_has_gb_num());
            tv_gb.setText(Html.fromHtml("<font color='#FF4D4F'>" + mShopOrderBean.getCan_use_gb_num() + "</font>" + mShopOrderBean.getGb_name() + "可抵扣" + "<font color='#FF4D4F'>" + mShopOrderBean.getReal_gb_num() + "</font>元"));
        }
        // The listener is attached even while the row is hidden.
        btnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                is_use_gb = isChecked ? 1 : 0;
                if (isChecked) {
                    // Decimal strings keep cents exact: 99.9 minus 30 shows ¥69.9. With delivery
                    // the postage is added before the deduction is taken.
                    BigDecimal totalPrice = new BigDecimal("" + mShopOrderBean.getPriceGroup().getTotalPrice());
                    if (rb1.isChecked())
                        totalPrice = totalPrice.add(new BigDecimal("" + mShopOrderBean.getPriceGroup().getStorePostage()));
                    BigDecimal dikou = new BigDecimal("" + mShopOrderBean.getReal_gb_num());
                    totalPrice = totalPrice.subtract(dikou);
                    tv_price.setText("¥" + totalPrice);
                } else {
                    // Turning the switch off recomputes the total without the deduction.
                    initBottomInfo();
                }
            }
        });
    }

    /**
     * Rebuilds totalPrice from the bean's price group, adding postage only when rb1 is checked. It
     * is called once per bound row, so the count shown grows until the last row is bound.
     */
    private void initBottomInfo() {
        if (mShopOrderBean == null)
            return;
        BigDecimal postage = new BigDecimal("" + mShopOrderBean.getPriceGroup().getStorePostage());
        BigDecimal price = new BigDecimal("" + mShopOrderBean.getPriceGroup().getTotalPrice());
        if (rb1.isChecked())
            totalPrice = "" + postage.add(price);
        else
            totalPrice = "" + price;
        tv_count.setText(Html.fromHtml("共<font color='#FF4D4F'>" + mTotalCount + "</font>件商品"));
        tv_price.setText("¥" + totalPrice);
    }

    private void initAddress() {
        // With no address, the placeholder replaces the name line and the tagged address line.
        if (mShopOrderBean.getAddressInfo() == null) {
            no_address.setVisibility(View.VISIBLE);
            tv_name_phone.setVisibility(View.GONE);
            tv_tag.setVisibility(View.GONE);
        } else {
            no_address.setVisibility(View.GONE);
            tv_name_phone.setVisibility(View.VISIBLE);
            tv_tag.setVisibility(View.VISIBLE);
            tv_name_phone.setText(mShopOrderBean.getAddressInfo().getRealname() +
                    "   " + mShopOrderBean.getAddressInfo().getMobile());
            // Province, city, district and detail are joined with no separator and shown with the
            // item_moren tag layout.
            tv_tag.setContentAndTag(mShopOrderBean.getAddressInfo().getProvince() +
                    mShopOrderBean.getAddressInfo().getCity() +
                    mShopOrderBean.getAddressInfo().getDistrict() +
                    mShopOrderBean.getAddressInfo().getAddress_info(), true, R.layout.item_moren);
        }
    }

    /**
     * Backs the adapter, which is built on this same list object, so initList fills it in place
     * and then notifies.
     */
    List<ShopOrderBean.CartInfo> mCartInfos = new ArrayList<>();

    private void initList() {
        // cartInfo arrives either as a JSON object, whose values each become one row, or as an
        // array converted in a single call.
        if (mShopOrderBean.getCartInfo() instanceof JSONObject) {
            for (Map.Entry<String, Object> stringObjectEntry : ((Map<String, Object>) mShopOrderBean.getCartInfo()).entrySet()) {
                mCartInfos.add(((JSONObject) stringObjectEntry.getValue()).toJavaObject(ShopOrderBean.CartInfo.class));
            }
        } else {
            mCartInfos.addAll(((JSONArray) mShopOrderBean.getCartInfo()).toJavaList(ShopOrderBean.CartInfo.class));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initClick() {
        UIHelper.preventRepeatedClick(tv_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing focus makes a focused message box save its text into its item before
                // the dialog collects the messages.
                sw_rcy.clearFocus();
                // Delivery needs a chosen address; pickup needs all three fields non-empty, and a
                // field of only spaces still counts as filled.
                if (rb1.isChecked()) {
                    if (mShopOrderBean.getAddressInfo() == null) {
                        UIHelper.showMsg("请先选择收货地址");
                        return;
                    }
                } else {
                    String name = et_name.getText().toString();
                    String phone = et_phone.getText().toString();
                    String address = et_address.getText().toString();
                    if (name.equalsIgnoreCase("") || phone.equalsIgnoreCase("") || address.equalsIgnoreCase("")) {
                        UIHelper.showMsg("请填写完善自提内容");
                        return;
                    } else {
                        // addressId receives the typed pickup contact as JSON, in the keys of the
                        // order's address (realname, mobile, address_info).
                        Map<String, String> pickup = new HashMap<>();
                        pickup.put("realname", name);
                        pickup.put("mobile", phone);
                        pickup.put("address_info", address);
                        addressId = JsonUtil.toJsonString(pickup);
                    }
                }
                mPayDialog.show();
            }
        });
        UIHelper.preventRepeatedClick(item_address2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the saved address list with the Model extra set to true.
                startActivity(new Intent(mContext, UserAddressListActivity.class).putExtra("Model", true));
            }
        });
    }

    /**
     * Each row shows one store: its name, product chips, quantity, postage, subtotal and an
     * editable message.
     */
    private void initRcy() {
        sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseRecyclerAdapter<ShopOrderBean.CartInfo>(mContext, mCartInfos, R.layout.item_settle) {
            @Override
            public void convert(BaseRecyclerHolder holder, ShopOrderBean.CartInfo item, int position, boolean isScrolling) {
                // The first row resets the count; each bound row then adds its own count.
                if (position == 0) {
                    mTotalCount = 0;
                }
                final List<GoodsInfo> theGoods = item.getGoods();
                // If reading the store name throws, for example on a null store, the rest of the
                // row is skipped and it adds nothing to mTotalCount.
                try {
                    holder.setText(R.id.tv_store, item.getStore().getName());
                } catch (Exception e) {
                    return;
                }
                FlexboxLayout flexboxLayout = holder.getView(R.id.flex);
                // Rows are recycled, so old product views are removed before this store's products
                // are added.
                flexboxLayout.removeAllViews();
                int childCount = 0;
                for (GoodsInfo theGood : theGoods) {
                    // Counts units, not products: 2 of one item and 3 of another give 5.
                    childCount += theGood.getCart_num();
                    flexboxLayout.addView(settleChild(theGood));
                }

                holder.setText(R.id.tv_count, "共" + childCount + "件商品");
                mTotalCount += childCount;
                initBottomInfo();
                // Postage is shown only for delivery, which matches the bottom total.
                holder.getView(R.id.storePostage).setVisibility(rb1.isChecked() ? View.VISIBLE : View.GONE);
                holder.setText(R.id.storePostage, "邮费: " + item.getPriceGroup().getStorePostage() + "  小计:");
                holder.setText(R.id.totalPrice, "¥" + item.getPriceGroup().getTotalPrice());
                final EditText ed_liuyan = holder.getView(R.id.ed_liuyan);
                // A recycled box still holds a listener tied to its earlier item; it is detached
                // before the text is reset, then replaced so that only this row's item is written.
                ed_liuyan.setOnFocusChangeListener(null);
                ed_liuyan.setText("");
                if (TextUtils.isEmpty(item.getLiuyan())) {
                    ed_liuyan.setHint("点击给商家留言");
                } else {
                    ed_liuyan.setText(item.getLiuyan());
                }
                ed_liuyan.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // The message is saved trimmed, and only when the box loses focus.
                        if (!hasFocus) {
                            item.setLiuyan(ed_liuyan.getText().toString().trim());
                        }
                    }
                });

            }
        };
        sw_rcy.addItemDecoration(UIHelper.getDiver(mContext, 9));
        sw_rcy.setAdapter(adapter);
    }

    /**
     * Builds one product chip. The attribute image is used when an attribute exists and its image
     * starts with http; otherwise the product image is used, with df_good as the placeholder.
     */
    private View settleChild(GoodsInfo info) {
        View inflate = LayoutInflater.from(mContext)
                .inflate(R.layout.item_settle_child, null);
        ImageView img = inflate.findViewById(R.id.img);
        TextView tv_title = inflate.findViewById(R.id.tv_title);
        TextView tv_attr = inflate.findViewById(R.id.tv_attr);
        TextView tv_price = inflate.findViewById(R.id.tv_price);
        TextView tv_child_count = inflate.findViewById(R.id.tv_child_count);
        tv_title.setText(info.getProductInfo().store_name);
        if (info.getProductInfo().attrInfo == null) {
            tv_attr.setText("");
            GlideUtils.into(mContext,
                    info.getProductInfo().image, img, R.drawable.df_good);
        } else {
            tv_attr.setText(info.getProductInfo().attrInfo.suk);
            if (!StringUtils.isEmpty(info.getProductInfo().attrInfo.image) && info.getProductInfo().attrInfo.image.startsWith("http")) {
                GlideUtils.into(mContext,
                        info.getProductInfo().attrInfo.image, img, R.drawable.df_good);
            } else {
                GlideUtils.into(mContext,
                        info.getProductInfo().image, img, R.drawable.df_good);

            }
        }
        // Shows the goods' true price, not the store subtotal.
        tv_price.setText("¥" + info.getTruePrice());

        tv_child_count.setText("X" + info.getCart_num());
        return inflate;
    }

    RxStringCallback mCallback = new RxStringCallback() {

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // A failed request shows its message and closes the screen.
            UIHelper.showMsg("" + e.getMessage());
            finish();
        }

        @Override
        public void onNext(Object tag, String s) {
            BaseBean baseBean = JsonUtil.toObject(s, BaseBean.class);
            // Meal order responses, and responses whose tag equals orderConfirm, are parsed;
            // others are dropped.
            if (type != null || ("" + tag).equalsIgnoreCase(new Api(mContext).orderConfirm)) {
                // data must be a JSONObject. The bean then fills the address, the deduction row
                // and the store list, in that order; binding the list also refreshes the bottom
                // bar.
                mShopOrderBean =
                        ((JSONObject) (baseBean.getData())).toJavaObject(ShopOrderBean.class);
                initAddress();
                initGB();
                initList();
            }
        }
    };

    @Override
    public boolean isFullScreen() {
        return false;
    }
}
