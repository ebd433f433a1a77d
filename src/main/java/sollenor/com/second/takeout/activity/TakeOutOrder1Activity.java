/*
 * An order-confirmation screen for a takeout cart. The cart and shop id come from the launching
 * intent, and two requests (confirm order and address list) share one callback that tells the
 * responses apart by tag. That callback fills in the shop name, prices, one row per cart item, and
 * the first address. Pressing next needs at least one address; it saves the note text and opens
 * the pay dialog, whose "wxpay" choice creates the order with the first address id and the saved
 * note. The pay dialog is registered with PayListenerUtils in initView and removed in onDestroy.
 */
package sollenor.com.second.takeout.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.shadow.ShadowTextView;

import sollenor.com.R;
import sollenor.com.adapter.TabLayoutFragmentAdapter;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.icallback.ClickCallBack;
import sollenor.com.second.icallback.RequestCallBack;
import sollenor.com.second.shop.dialog.PayDialog;
import sollenor.com.second.takeout.bean.TakeOutAddressBean;
import sollenor.com.second.takeout.bean.TakeOutCartBean;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.PayListenerUtils;
import sollenor.com.utils.UIHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TakeOutOrder1Activity extends BaseCordinActivity {
    @BindView(R.id.title_shop)
    protected TextView title_shop;
    @BindView(R.id.ll_fl)
    protected LinearLayout ll_fl;
    @BindView(R.id.tv_count)
    protected TextView tv_count;
    @BindView(R.id.tv_price)
    protected TextView tv_price;
    @BindView(R.id.textView13)
    protected TextView tv_address;
    @BindView(R.id.cl_address)
    protected ConstraintLayout cl_address;
    @BindView(R.id.type2)
    protected LinearLayout type2;


    @BindView(R.id.tv_name_phone)
    protected TextView tv_name_phone;
    @BindView(R.id.tv_price_1)
    protected TextView tv_price_1;
    @BindView(R.id.tv_price_2)
    protected TextView tv_price_2;
    @BindView(R.id.tv_price_3)
    protected TextView tv_price_3;
    @BindView(R.id.textView15)
    protected TextView textView15;

    @BindView(R.id.tv_next)
    protected ShadowTextView tv_next;

    @BindView(R.id.et_mark)
    protected EditText et_mark;

    private TabLayoutFragmentAdapter adapter;
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Starts as the cart passed in the intent, then is replaced by the server's confirm-order data
     * once that response arrives.
     */
    private TakeOutCartBean mTakeOutCartBean;
    private Integer mShopId;
    private List<TakeOutAddressBean> mTakeOutAddressBeans=new ArrayList<>();

    /**
     * Comma-separated cart ids, built once in allowData and sent unchanged to both the
     * confirm-order and create-order requests.
     */
    private String mCartIds="";
    /**
     * Note text captured when next is pressed, so edits made after the dialog opens are not sent.
     */
    private String mMark="";

    //支付Dialog
    private PayDialog mPayDialog;

    @Override
    public void allowData() {
        // The "obj" extra must be a TakeOutCartBean with cart info, or the loop below fails.
        mTakeOutCartBean = (TakeOutCartBean) getIntent().getSerializableExtra("obj");
        // A missing "type2" extra gives shop id 0.
        mShopId = getIntent().getIntExtra("type2", 0);

        // Each id is followed by a comma, so cart ids 3 and 7 give "3,7,".
        for (TakeOutCartBean.CartInfo info : mTakeOutCartBean.getCartInfo()) {
            mCartIds =mCartIds + info.getId()+",";
        }


        statusLayoutManager.showContent();

        // Both requests pass the same callback, and their responses can arrive in either order;
        // onNext handles each one independently by its tag.
        new Api(mContext).setTakeOutConfirmOrder(mShopId,mCartIds, callback);
        new Api(mContext).getAddressList( 1, callback);

    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("提交订单");

        tv_count.setText("");

        type2.setBackgroundResource(R.drawable.recycle_cor5_white4);

        cl_address.setOnClickListener(listener);
        tv_next.setOnClickListener(listener);

        //Dialog
        mPayDialog = new PayDialog(mContext, new ClickCallBack() {
            // The first callback receives the payment choice string picked in the dialog.
            @Override
            public void doCallback(String s) {
                HashMap<String, String> map = new HashMap<>();
                switch (s) {
                    // Only "wxpay" places an order; "yue" and "alipay" just hide loading and show
                    // a message.
                    case "yue":
                        UIHelper.hideLoading();
                        UIHelper.showMsg("校派乐暂不能使用余额支付");
                        break;
                    case "wxpay":

                        // Reading get(0) relies on the address check in the next-button handler,
                        // because the dialog only opens when at least one address is loaded.
                        new Api(mContext).setTakeOutCreateOrder(mShopId,mCartIds, mTakeOutAddressBeans.get(0).getId()+"",mMark,"wxapp", mPayDialog.wxCallback);
                        break;
                    case "alipay":
                        UIHelper.hideLoading();
                        UIHelper.showMsg("校派乐暂未接入支付宝");
                        break;
                }
            }
        }, new RequestCallBack() {
            @Override
            public void doCallback(String json) {

            }
        });

        // Lets payment results reach the dialog; the matching removal in onDestroy keeps the
        // dialog from being called after this screen is gone.
        PayListenerUtils.getInstance(this).addListener(mPayDialog);
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.new_takeout_order1;
    }

    @Override
    public void initClick() {

    }

    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cl_address://地址
                    // Starts the address list without expecting a result, so a newly chosen
                    // address shows here only if getAddressList runs again.
                    mContext.startActivity(new Intent(mContext, TakeOutAddressListActivity.class));
                    break;
                case R.id.tv_next://下一步  立即支付
                    // Both an empty list and a null list block payment.
                    if (mTakeOutAddressBeans!=null&&mTakeOutAddressBeans.size()>0){
                        mMark= et_mark.getText().toString();
                        mPayDialog.show();//下单操作交给dialog完成
                    }else {
                        UIHelper.showMsg("请选择地址");
                    }
                    break;
            }
        }
    };


    RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            BaseBean baseBean = JsonUtil.toObject(response, BaseBean.class);

            // The tag is compared, ignoring case, with the request-name field of a fresh Api
            // instance.
            if (tag.toString().equalsIgnoreCase(new Api(mContext).setTakeOutConfirmOrder)) {
                // The data is expected to be a fastjson JSONObject for this request.
                JSONObject json = (JSONObject) baseBean.getData();

                mTakeOutCartBean=json.toJavaObject(TakeOutCartBean.class);

                title_shop.setText(mTakeOutCartBean.getShopInfo().getName());

                tv_price_1.setText("¥"+mTakeOutCartBean.getPackagePrice());
                tv_price_2.setText("¥"+mTakeOutCartBean.getPostagePrice());

                textView15.setText("¥"+mTakeOutCartBean.getTotalPrice());
                tv_price.setText("¥"+mTakeOutCartBean.getTotalPrice());
                // An exception while adding rows stops the loop and is swallowed, so rows already
                // added stay and the rest are skipped.
                try {
                    for (int index = 0; index < mTakeOutCartBean.getCartInfo().size(); index++) {
                        ll_fl.addView(flexChildView(mTakeOutCartBean.getCartInfo().get(index)));
                    }
                } catch (Exception e) {

                }
            }else if (tag.toString().equalsIgnoreCase(new Api(mContext).getAddressList)) {
                // The address array sits under a "data" key inside the response's data map.
                Map data = (Map) baseBean.getData();
                mTakeOutAddressBeans = ((JSONArray)data.get("data")).toJavaList(TakeOutAddressBean.class);

                // Only the first address is shown, and it is the one later sent with the order.
                if (mTakeOutAddressBeans!=null&&mTakeOutAddressBeans.size()>0){
                    // School, point and dorm names are joined with no separator.
                    tv_address.setText(mTakeOutAddressBeans.get(0).getSchool_info().getName()+ mTakeOutAddressBeans.get(0).getZpoint_info().getName()+  mTakeOutAddressBeans.get(0).getDorm_info().getName());
                    tv_name_phone.setText(  mTakeOutAddressBeans.get(0).getUsername()+" "+  mTakeOutAddressBeans.get(0).getPhone());
                }else {
                    tv_address.setText( "未设定默认地址，点击此处设置地址");
                    tv_name_phone.setText(  "无信息");
                }
            }
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // Any request failure hides loading and shows the throwable's text.
            UIHelper.hideLoading();
            UIHelper.showMsg("" + e);
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };

    /**
     * Builds one cart-item row: title, unit price, "x"-prefixed quantity, spec text and thumbnail.
     */
    private View flexChildView(TakeOutCartBean.CartInfo dayBean) {
        // Inflating with a null parent means the layout root's own layout params are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_takeout_order_goods_item2, null);

        ImageView iv_shop = view.findViewById(R.id.iv_takeout_shop);

        TextView tv_title = view.findViewById(R.id.textView8);

        TextView tv_suk = view.findViewById(R.id.tv_suk);
        TextView tv_num = view.findViewById(R.id.tv_num);

        TextView tv_item_price = view.findViewById(R.id.tv_price);

        tv_title.setText(dayBean.getProductInfo().getTitle());

        tv_item_price.setText("¥" + dayBean.getTruePrice());
        tv_num.setText("x" + dayBean.getCart_num());

        // If the product has no attr info, the spec line is left blank instead of failing the row.
        try {
            tv_suk.setText(dayBean.getProductInfo().getAttrInfo().getSuk());
        } catch (Exception e) {
            tv_suk.setText("");
        }
        if (dayBean == null) {
            GlideUtils.into(mContext, "", iv_shop, R.drawable.ic_morentupianweit);
        } else {
            GlideUtils.into(mContext, dayBean.getProductInfo().getThumb(), iv_shop, R.drawable.df_good);
        }
        return view;
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so the listener registry no longer holds this dialog.
        PayListenerUtils.getInstance(this).removeListener(mPayDialog);
        super.onDestroy();
    }

}
