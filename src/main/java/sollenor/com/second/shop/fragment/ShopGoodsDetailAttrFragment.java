/*
 * Shows a goods item's spec picker with one radio row per spec group, a quantity stepper and two
 * purchase buttons. initView builds the rows, and each row checks its first value at once, which
 * runs CheckPrice. As a result attrName, price, stock, image, productId and unique already match a
 * spec before the user taps anything. CheckPrice looks in mAttrDetailMap for the spec key that
 * holds every selected value and reports that key to the host through mCallBack. The purchase
 * buttons send count, productId and unique through Api, and the host supplies the response
 * callback and the back-button listener through the constructor.
 */
package sollenor.com.second.shop.fragment;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.utils.DensityUtils;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseFragment;
import sollenor.com.second.icallback.ClickCallBack;
import sollenor.com.second.shop.activity.ShopBuyBigQudaoActivity;
import sollenor.com.second.shop.bean.ShopGoodsAttrBean;
import sollenor.com.second.shop.bean.ShopGoodsAttrDetailBean;
import sollenor.com.second.shop.bean.ShopGoodsDetailInfo;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.StringUtils;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.MyRadioGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ShopGoodsDetailAttrFragment extends BaseFragment {

    private Context mContext;
    private RxStringCallback mStringCallBack;
    private List<ShopGoodsAttrBean> mAttrBeans;
    private ClickCallBack mCallBack;
    private ShopGoodsDetailInfo mDetailInfos;
    /**
     * Maps a spec key to its detail object; CheckPrice turns each value into a
     * ShopGoodsAttrDetailBean through a JSON round trip.
     */
    private Map<String, Object> mAttrDetailMap;
    /**
     * Holds the currently selected value for each spec group, indexed by row position. Only groups
     * with at least one value get an entry, so these indexes can differ from those of mAttrBeans.
     */
    private List<String> attrName = new ArrayList<>();
    /**
     * Stock of the current spec, or of the item when there are no specs; the plus button caps
     * count at this value.
     */
    private Double mGuigeStock;
    private String mGuigePrice;
    private String productId;
    private String unique;
    /**
     * Quantity sent with each purchase request; it starts at 1 and the minus button never takes it
     * below 1.
     */
    private int count = 1;
    private View.OnClickListener mListener;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.cl_main)
    ConstraintLayout cl_main;
    @BindView(R.id.img)
    RoundedImageView img;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_stock)
    TextView tv_stock;
    @BindView(R.id.tv_del)
    TextView tv_del;
    @BindView(R.id.tv_gecount)
    TextView tv_gecount;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.tv_pop_add_card)
    TextView tv_pop_add_card;
    @BindView(R.id.tv_pop_pay)
    TextView tv_pop_pay;
    @BindView(R.id.ll_guige)
    LinearLayout ll_guige;

    /**
     * detailInfos.getStock() must be a numeric string because it is parsed to a Double here. The
     * item's stock and market price are the starting values, which CheckPrice later replaces for
     * each spec. listener handles the back button and callBack2 receives the purchase responses.
     */
    public ShopGoodsDetailAttrFragment(Context mContext, List<ShopGoodsAttrBean> attrBeans, ShopGoodsDetailInfo detailInfos,
                                       Map<String, Object> attrDetailMap, ClickCallBack callBack, View.OnClickListener listener, RxStringCallback callBack2) {
        this.mCallBack = callBack;
        this.mAttrBeans = attrBeans;
        this.mContext = mContext;
        this.mAttrDetailMap = attrDetailMap;
        this.mDetailInfos = detailInfos;
        this.mGuigeStock = Double.parseDouble(detailInfos.getStock());
        this.mGuigePrice = detailInfos.getMarketprice();
        this.mListener = listener;
        this.mStringCallBack = callBack2;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        tv_name.setText(mDetailInfos.getStore_name());
        if (mAttrBeans != null && mAttrBeans.size() > 0) {
            for (int i = 0; i < mAttrBeans.size(); i++) {
                ShopGoodsAttrBean bean = mAttrBeans.get(i);
                // Groups with no values get no row, so position comes from attrName's size rather
                // than from i.
                if (bean.getAttr_value().size() > 0) {
                    // The entry must exist before GuiView runs, because GuiView checks the first
                    // button at once and its listener writes attrName at this position.
                    attrName.add(bean.getAttr_value().get(0).getAttr());
                    ll_guige.addView(GuiView(bean, attrName.size() - 1));
                }
            }
        } else {
            // With no spec groups, the item's own stock, price, id and image are used, and unique
            // stays empty.
            tv_stock.setText(mGuigeStock + "");
            tv_price.setText(mGuigePrice);
            productId = mDetailInfos.getId() + "";
            GlideUtils.into(mContext, mDetailInfos.getImage(), img, R.drawable.ic_default_white);
            count = 1;
            unique = "";
        }

        UIHelper.preventRepeatedClick(tv_del, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At 1 the button disables itself instead of going to 0; the next plus press
                // enables it again.
                if (count == 1) {
                    tv_del.setEnabled(false);
                } else {
                    count--;
                    tv_gecount.setText(count + "");
                    tv_add.setEnabled(true);
                }
            }
        });

        UIHelper.preventRepeatedClick(tv_add, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.e("tv_add" + count + String.valueOf(mGuigeStock));
                // The int count is compared with the Double stock. For example, with stock 3,
                // count climbs 1, 2, 3, and the next press disables the button instead of reaching
                // 4.
                if (count >= mGuigeStock) {
                    tv_add.setEnabled(false);
                } else {
                    count++;
                    tv_gecount.setText(count + "");
                    tv_del.setEnabled(true);
                }
            }
        });
    }

    /**
     * Both purchase buttons and cl_main share this listener. The two purchase cases differ only in
     * which Api method they call, and both send the response to the host's callback. cl_main
     * matches neither case, so its clicks run no action.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_pop_add_card:
                    if (canPay()) {
                        new Api(mContext)
                                .CardAdd(count + "", productId, unique, mStringCallBack);
                    }
                    break;
                case R.id.tv_pop_pay:
                    if (canPay()) {
                        new Api(mContext)
                                .CardAdd2(count + "", productId, unique, mStringCallBack);
                    }
                    break;
            }
        }
    };

    @Override
    public void initClick() {
        UIHelper.preventRepeatedClick(tv_pop_add_card, listener);
        UIHelper.preventRepeatedClick(tv_pop_pay, listener);
        cl_main.setOnClickListener(listener);
        UIHelper.preventRepeatedClick(back, mListener);
    }

    /**
     * Only a wholesale item whose permission is 0 is blocked. The dialog shows permission_msg, its
     * callback opens ShopBuyBigQudaoActivity, and no request is sent.
     */
    protected Boolean canPay() {
        if (!mDetailInfos.getIs_wholesale() || mDetailInfos.getPermission() != 0) {
            return true;
        }
        UIHelper.ShowDialog(mContext, mDetailInfos.getPermission_msg(), "", new ClickCallBack() {
            @Override
            public void doCallback(String id) {
                Intent intent = new Intent(mContext, ShopBuyBigQudaoActivity.class);
                startActivity(intent);
            }
        });
        return false;
    }

    /**
     * Builds one spec group row: its name and one radio button per value. position is the group's
     * index in attrName and chooses which attrName entry a check replaces.
     */
    private View GuiView(ShopGoodsAttrBean bean, int position) {
        // Inflated without a parent; initView adds the returned view to ll_guige.
        View v = LayoutInflater.from(mContext).inflate(R.layout.pop_guige, null);

        TextView name = v.findViewById(R.id.tv_name);
        MyRadioGroup layout = v.findViewById(R.id.mrg);
        name.setText(bean.getAttr_name());

        List<ShopGoodsAttrBean.AttrValue> radio = bean.getAttr_value();
        for (int i = 0; i < radio.size(); i++) {
            RadioButton button = new RadioButton(mContext);
            // With the radio drawable removed, each button shows only as text styled by
            // check_color_good and check_good.
            button.setButtonDrawable(null);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            button.setTextColor(getResources().getColorStateList(R.color.check_color_good));
            button.setBackground(getResources().getDrawable(R.drawable.check_good));
            button.setText(radio.get(i).getAttr());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, DensityUtils.dp2px(10), DensityUtils.dp2px(10), 0);
            button.setPadding(DensityUtils.dp2px(12), DensityUtils.dp2px(3), DensityUtils.dp2px(12), DensityUtils.dp2px(3));
            button.setGravity(Gravity.CENTER);
            button.setLayoutParams(params);
            button.setClickable(true);
            button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Only the newly checked button acts; an uncheck (b false) is ignored, so
                    // attrName keeps exactly one value per group.
                    if (b) {
                        attrName.set(position, compoundButton.getText().toString());
                        CheckPrice(attrName);
                    }
                }
            });
            layout.addView(button);
        }
        // Checking the first value fires the listener above, so the row starts with a selection
        // and CheckPrice runs. This needs at least one button, which initView ensures by skipping
        // empty groups.
        RadioButton button = (RadioButton) layout.getChildAt(0);
        button.setChecked(true);
        return v;
    }

    // Finds the spec key containing every selected value and shows its price, stock and image
    private void CheckPrice(List<String> attrName) {
        // While initView is still adding rows, attrName holds entries only for the rows built so
        // far, so an early call matches on those groups alone.
        try {
            // When two matching keys have the same length, the one met first in the map's
            // iteration order is kept.
            Iterator iter = mAttrDetailMap.entrySet().iterator();
            String mKey = "";
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                String key = (String) entry.getKey();
                // A key matches only if it contains every selected value as a substring. Value "L"
                // also matches a key holding "XL", so the shortest match wins.
                for (int i = 0; i < attrName.size(); i++) {
                    if (key.contains(attrName.get(i))) {
                        if (i == attrName.size() - 1 && (mKey.isEmpty() || key.length() < mKey.length())) {
                            mKey = key;
                        }
                    } else {
                        break;
                    }
                }
            }
            // With no matching key, both buttons are disabled until a choice matches a spec.
            tv_pop_add_card.setEnabled(!mKey.isEmpty());
            tv_pop_pay.setEnabled(!mKey.isEmpty());
            // The host is told the key even when it is empty.
            mCallBack.doCallback(mKey);

            // If this conversion or any later step throws, the empty catch swallows it, and the
            // fields and views keep whatever was set before the throw.
            String json = JsonUtil.toJsonString(mAttrDetailMap.get(mKey));
            ShopGoodsAttrDetailBean bean = JsonUtil.toObject(json, ShopGoodsAttrDetailBean.class);
            // The new stock becomes the plus button's cap; count itself is not reset here.
            mGuigeStock = bean.getStock();
            mGuigePrice = bean.getPrice();
            tv_price.setText(mGuigePrice);
            tv_stock.setText(mGuigeStock + "");
            // productId and unique are the values the purchase buttons send next.
            productId = bean.getProduct_id() + "";
            unique = bean.getUnique();
            // Falls back to the item's main image when the spec has none.
            if (!StringUtils.isEmpty(bean.getImage())) {
                GlideUtils.into(mContext, bean.getImage(), img, R.drawable.ic_default_white);
            } else {
                GlideUtils.into(mContext, mDetailInfos.getImage(), img, R.drawable.ic_default_white);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_shop_goods_detail_attr;
    }
}
