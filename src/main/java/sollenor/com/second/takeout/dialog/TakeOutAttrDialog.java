/*
 * Shows a goods item's attribute choices as rows of radio buttons and resolves the chosen
 * combination to one SKU detail entry. The constructor takes the attribute groups and the SKU list
 * from the goods bean, and onCreate then builds one row for each group that has values. Checking a
 * button writes its text into attrName at that row's index and re-runs CheckPrice. CheckPrice
 * searches the SKUs, updates the price and selection text, and stores the match as the add
 * button's tag, disabling the button when nothing matches.
 */
package sollenor.com.second.takeout.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.xuexiang.xui.utils.DensityUtils;

import sollenor.com.R;
import sollenor.com.second.shop.bean.ShopGoodsAttrBean;
import sollenor.com.second.shop.bean.ShopGoodsAttrDetailBean;
import sollenor.com.second.shop.bean.ShopGoodsBean;
import sollenor.com.widget.MyRadioGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TakeOutAttrDialog extends Dialog {
    private Context mContext;

    private LinearLayout ll_guige;

    private TextView tv_pop_add_card;
    private TextView tv_price;
    private TextView tv_suk;
    /**
     * Holds the selected value text for each displayed row, in row order; index i is the i-th row
     * added to ll_guige, not mAttrBeans index i, because groups without values are skipped.
     */
    private List<String> attrName = new ArrayList<>();
    private ImageView iv_title;
    private TextView tv_name;

    private List<ShopGoodsAttrBean> mAttrBeans;
    private List<ShopGoodsAttrDetailBean> mAttrDetails;
    private ShopGoodsBean mShopGoodsBean;
    private View.OnClickListener mListener;

    public TakeOutAttrDialog(Context context, ShopGoodsBean bean, View.OnClickListener mListener) {
        super(context, R.style.CustomDialog);
        mAttrBeans = bean.getProductAttr();
        // The product value must be a fastjson JSONArray; any other type makes this cast throw
        // ClassCastException while the dialog is constructed.
        mAttrDetails = ((JSONArray) bean.getProductValue()).toJavaList(ShopGoodsAttrDetailBean.class);
        mShopGoodsBean = bean;
        this.mContext = context;
        this.mListener = mListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_takeout_attr_dialog);

        setCanceledOnTouchOutside(true);
        initView();
        refreshView();

        initEvent();
    }

    @Override
    public void show() {
        super.show();
        refreshView();
    }

    private void refreshView() {

    }

    private void initView() {
        ll_guige = findViewById(R.id.ll_guige);
        tv_pop_add_card = findViewById(R.id.tv_pop_add_card);
        tv_price = findViewById(R.id.tv_price);
        tv_suk = findViewById(R.id.tv_suk);
        tv_name = findViewById(R.id.tv_name);

        // The listener is attached here, but whether the button is enabled and what its tag holds
        // is decided later by CheckPrice.
        tv_pop_add_card.setOnClickListener(mListener);

        tv_name.setText(mShopGoodsBean.getTitle());

        if (mAttrBeans != null && mAttrBeans.size() > 0) {
            for (int i = 0; i < mAttrBeans.size(); i++) {
                ShopGoodsAttrBean bean = mAttrBeans.get(i);
                // Each row is seeded with its first value before its view is built, so attrName
                // already has an entry at the index GuiView receives when the default check fires
                // CheckPrice.
                if (bean.getAttr_value().size() > 0) {
                    attrName.add(bean.getAttr_value().get(0).getAttr());
                    // size() - 1 is the index just added; for example, the third non-empty group
                    // gets position 2.
                    ll_guige.addView(GuiView(bean, attrName.size() - 1));
                }
            }
        }
    }

    private View GuiView(ShopGoodsAttrBean bean, final int position) {
        View guiView = LayoutInflater.from(mContext).inflate(R.layout.pop_guige, null);
        TextView tv_name = guiView.findViewById(R.id.tv_name);
        MyRadioGroup mMyRadioGroup = guiView.findViewById(R.id.mrg);
        tv_name.setText(bean.getAttr_name());
        final List<ShopGoodsAttrBean.AttrValue> values = bean.getAttr_value();
        for (int i = 0; i < values.size(); i++) {
            RadioButton mRadioButton = new RadioButton(mContext);
            // Removing the radio circle leaves the check_good background and the colour state list
            // to show which value is selected.
            mRadioButton.setButtonDrawable(null);
            mRadioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mRadioButton.setTextColor(mContext.getResources().getColorStateList(R.color.check_color_good));
            mRadioButton.setBackground(mContext.getResources().getDrawable(R.drawable.check_good));
            mRadioButton.setText(values.get(i).getAttr());
            LinearLayout.LayoutParams mRBParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
                    , LinearLayout.LayoutParams.WRAP_CONTENT);

            mRBParams.setMargins(0, DensityUtils.dp2px(10), DensityUtils.dp2px(10), 0);
            mRadioButton.setPadding(DensityUtils.dp2px(12), DensityUtils.dp2px(3), DensityUtils.dp2px(12), DensityUtils.dp2px(3));
            mRadioButton.setGravity(Gravity.CENTER);
            mRadioButton.setLayoutParams(mRBParams);
            mRadioButton.setClickable(true);

            mRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        attrName.set(position, buttonView.getText().toString());
                        CheckPrice(attrName);
                    }
                }
            });
            mMyRadioGroup.addView(mRadioButton);
        }
        ((RadioButton) mMyRadioGroup.getChildAt(0)).setChecked(true);
        return guiView;
    }

    private void CheckPrice(List<String> attrNames) {
        // Any exception inside, such as one from a null suk, is caught and dropped, leaving the
        // views and the tag as they were.
        try {
            // Pick the SKU whose name contains every selected attribute value
            ShopGoodsAttrDetailBean mAttrDetailBean = null;
            // Matching is by substring, and the last SKU in the list that contains all selected
            // values wins because later matches overwrite earlier ones. Example: selections Large
            // and Hot against a suk of Large,Hot reach i == 1 with both found and match; a suk
            // lacking Large breaks at i == 0.
            for (ShopGoodsAttrDetailBean bean : mAttrDetails) {
                String suk = bean.getSuk();
                for (int i = 0; i < attrNames.size(); i++) {
                    if (suk.contains(attrNames.get(i))) {
                        if (i == attrNames.size() - 1) {
                            mAttrDetailBean = bean;
                        }
                    } else {
                        break;
                    }
                }
            }
            if (mAttrDetailBean != null) {
                tv_price.setText(mAttrDetailBean.getPrice());
                tv_suk.setText("已选规格：" + mAttrDetailBean.getSuk());
            }
            // If no SKU matches, the tag is cleared and the add button is disabled. The previous
            // price and text then stay in place.
            if (mAttrDetailBean == null) {
                tv_pop_add_card.setTag(null);
                tv_pop_add_card.setEnabled(false);
                return;
            }
            // The matched SKU gets the goods' shop id and becomes the button's tag, so the click
            // listener can read the chosen SKU from the clicked view.
            tv_pop_add_card.setEnabled(true);
            mAttrDetailBean.setShop_id(mShopGoodsBean.getShop_id());
            tv_pop_add_card.setTag(mAttrDetailBean);
        } catch (Exception e) {

        }

    }

    private void initEvent() {
    }
}
