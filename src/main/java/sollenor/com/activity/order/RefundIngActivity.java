/*
 * Shows the details of one refund or return request: allowData fetches it by the "id" intent extra
 * into the shared map, and initView later fills the screen from that map. initState reads the
 * nested "refund_info" object and picks state texts and address/express widgets from its
 * refund_status code. initRefundGoodInfo reads the product under "cart_info". For an approved
 * return that has not been shipped yet, initRefund loads the courier list in the background and
 * wires a bottom-sheet picker to it. initView dereferences map right away, so the fetch must have
 * succeeded before it runs.
 */
package sollenor.com.activity.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.xuexiang.xui.widget.shadow.ShadowTextView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.RxDefindResultCallBack;
import sollenor.com.callback.HttpState;
import sollenor.com.domain.Common;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.InfoView;
import sollenor.com.widget.LineControllerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RefundIngActivity extends BaseCordinActivity {

    /**
     * Response fields from the refund_info call; null until Success assigns it, and both init
     * methods cast its values to fastjson JSONObject without null checks.
     */
    private Map<String,Object> map;

    @BindView(R.id.img_state)
    ImageView imgState;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.info_price_total)
    InfoView infoPriceTotal;
    @BindView(R.id.info_gua)
    InfoView infoGua;
    @BindView(R.id.info_way)
    InfoView infoWay;
    @BindView(R.id.img_good)
    RoundedImageView img_good;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_attr)
    TextView tvAttr;
    @BindView(R.id.info_count)
    InfoView infoCount;
    @BindView(R.id.info_price)
    InfoView infoPrice;
    @BindView(R.id.info_reason)
    InfoView infoReason;
    @BindView(R.id.info_shuoming)
    InfoView infoShuoming;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView swRcy;
    @BindView(R.id.ll_refund_address_info)
    LinearLayout ll_refund_address_info;
    @BindView(R.id.line_express_gs)
    LineControllerView line_express_gs;
    @BindView(R.id.line_express_dh)
    LineControllerView line_express_dh;
    @BindView(R.id.ed_address)
    EditText ed_address;
    @BindView(R.id.tv_next)
    ShadowTextView tv_next;
    private String id;
    /**
     * URLs split from refund_reason_wap_img; this list backs the image grid adapter.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * Courier entries with a synthetic self-delivery entry at index 0; stays null until the
     * express call succeeds.
     */
    private List<Common> expressList;
    /**
     * Courier entry last picked in the bottom sheet.
     */
    private Common express;
    private ClipboardManager cm;
    @BindView(R.id.tv_copy)
    TextView tv_copy;

    @Override
    public int setResLayout() {
        return R.layout.aty_refunding;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    /**
     * Shows the loading layout, then requests the refund by id; UIHelper.FormatHttp splits the
     * response into Success (store map, show content) or Fail (error layout).
     */
    @Override
    public void allowData() {
        id=getIntent().getStringExtra("id");
        statusLayoutManager.showLoading();
        new Api(mContext).refund_info(id, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                UIHelper.FormatHttp(response, new HttpState() {
                    @Override
                    public void Success(String msg, Map<String, Object> map) {
                        // Qualified with the class name because the callback parameter is also
                        // called map and would otherwise shadow the field.
                        RefundIngActivity.this.map =map;
                        statusLayoutManager.showContent();
                    }

                    @Override
                    public void Fail(String msg) {
                        statusLayoutManager.showError();
                    }
                });
            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {
                statusLayoutManager.showError();
            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {
                statusLayoutManager.showError();
            }
        });
    }

    /**
     * Both init calls read map, so the order matters only in that map must already be filled.
     */
    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("退款/货详情");
        initState();
        initRefundGoodInfo();
    }

    /**
     * 初始化商品信息
     */
    private void initRefundGoodInfo() {
        // The product sits two cart_info levels deep: map → cart_info → cart_info → productInfo →
        // attrInfo; a missing level fails with a NullPointerException.
        JSONObject cart = (JSONObject) map.get("cart_info");

        JSONObject cart_good_info = (JSONObject) cart.get("cart_info");
        JSONObject product = (JSONObject) cart_good_info.get("productInfo");
        JSONObject attr = (JSONObject) product.get("attrInfo");
        try {
            // Image loading failures are swallowed, so the rest of the product fields still get
            // filled.
            GlideUtils.into(mContext,attr.get("image")+"",img_good,R.drawable.df_good);
        } catch (Exception e) {
        }
        tvName.setText(product.get("store_name")+"");
        // The value is concatenated with "", so a missing key yields the text "null" here rather
        // than an empty string.
        if (TextUtils.isEmpty(map.get("product_attr_unique")+"")){//无规格
            tvAttr.setVisibility(View.GONE);
        }else{
            JSONObject attr2 = (JSONObject) product.get("attrInfo");
            tvAttr.setText(attr2.get("suk")+"");
        }

    }

    /**
     * Maps refund_status to screen content: "3" under review with the address block hidden, "1" an
     * accepted return, "2" refunded, and any other value (null included, which becomes "null")
     * refund failed with the address hidden.
     */
    private void initState() {
        JSONObject info = (JSONObject) map.get("refund_info");

        // Concatenating with "" turns a number or null into its text form, so the comparisons
        // below work on strings.
        String type = info.get("refund_status")+"";
        if ("3".equals(type)){
            tvState.setText("商家退款审核中");
            tvRemark.setText("商家正在努力审核,请耐心等待哦");
            ll_refund_address_info.setVisibility(View.GONE);
        }else if ("1".equals(type)){//退货

            tv_copy.setVisibility(View.VISIBLE);
            // The copy button is only shown and wired for returns; the listener reads
            // refund_address at click time from the captured info object.
            UIHelper.preventRepeatedClick(tv_copy, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cm = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("Label", info.get("refund_address")+"");
                    cm.setPrimaryClip(clipData);
                    UIHelper.showMsg("地址复制成功");
                }
            });

            // A delivery type that is empty or the literal "null" means the user has not shipped
            // the goods yet, so the editable shipping form is prepared; otherwise the shipment
            // details are shown read-only.
            if (TextUtils.isEmpty(info.get("refund_delivery_type")+"")||"null".equals(info.get("refund_delivery_type")+"")){//审核成功
                tvState.setText("商家审核通过");
                tvRemark.setText("商家审核通过,请把商品按下面地址寄回");
                initRefund(info);
                // Returning here skips the amount, reason and image fill-in below for this one
                // case.
                return;
            }else{
                tvState.setText("提交退货信息成功,运输中");
                tvRemark.setText("您的商品正在发还商家,请耐心等待哦");
                initRefund2(info);
            }
        } else if ("2".equals(type)) {
            tvState.setText("退款成功");
            tvRemark.setText("商家已经审核通过, 已退回您的账号");
            initRefundAddress(info);
        } else {//失败
            tvState.setText("退款失败");
            tvRemark.setText("退款失败,请您立即与商家联系");
            ll_refund_address_info.setVisibility(View.GONE);
        }

        // The total and the item price both show refund_price, prefixed with the yuan sign.
        infoPriceTotal.setContent("¥"+info.get("refund_price"));
        infoGua.setContent("0.00");
        infoWay.setContent(info.get("refund_type")+"");

        infoCount.setContent(info.get("refund_num")+"");
        infoPrice.setContent("¥"+info.get("refund_price"));
        infoReason.setContent(info.get("refund_reason")+"");
        infoShuoming.setContent(info.get("refund_reason_wap_explain")+"");

        // Example: "a.jpg,b.jpg" splits into two entries shown in a three-column grid; an empty
        // string or "null" leaves the grid without an adapter.
        String imgs = info.get("refund_reason_wap_img")+"";
        if (!TextUtils.isEmpty(imgs)&&!"null".equals(imgs)){
            String[] arr = imgs.split(",");
            for (String s : arr) {
                imgList.add(s);
            }
            swRcy.setLayoutManager(new GridLayoutManager(mContext,3));
            BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>(mContext, imgList, R.layout.item_img_new) {
                @Override
                public void convert(BaseRecyclerHolder holder, String item, int position, boolean isScrolling) {
                    holder.setImageByUrl(R.id.img, item, R.drawable.df_good);
                }
            };
            swRcy.setAdapter(adapter);
        }
    }

    /**
     * Refunded state: the address is shown read-only, together with the stored courier name and
     * tracking number.
     */
    private void initRefundAddress(JSONObject info) {
        ed_address.setEnabled(false);
        ed_address.setFocusable(false);
        ed_address.setFocusableInTouchMode(false);
        ed_address.setText(info.get("refund_address")+"");
        line_express_gs.setContent(info.get("refund_express_name")+"");
        line_express_dh.setContent(info.get("refund_delivery_id")+"");
    }

    /**
     * Shipped state: the address is locked and the next button is hidden, since the return has
     * already been submitted.
     */
    private void initRefund2(JSONObject info) {
        ed_address.setEnabled(false);
        ed_address.setFocusable(false);
        ed_address.setFocusableInTouchMode(false);
        ed_address.setText(info.get("refund_address")+"");
        tv_next.setVisibility(View.GONE);
        String type = info.get("refund_delivery_type")+"";
        // "self" means the user delivers in person, so the label shows self-delivery and the
        // tracking number is left empty.
        if ("self".equals(type)){
            line_express_gs.setContent("自送");
            line_express_dh.setContent("");
        }else{
            line_express_gs.setContent(info.get("refund_express_name")+"");
            line_express_dh.setContent(info.get("refund_delivery_id")+"");
        }
    }

    /**
     * Shipping state: the address is locked, the next button is shown, and the courier row opens a
     * picker.
     */
    private void initRefund(JSONObject info) {
        // The request is asynchronous, so the click handler below can run before expressList
        // exists and must check for null.
        new Api(mContext).express(new RxDefindResultCallBack<List<Common>>() {
            @Override
            public void success(String msg, List<Common> obj) {
                expressList=obj;
                Common common = new Common();
                common.setName("自送");
                // Inserting at index 0 lines up sheet positions with list indices: position 0 is
                // self-delivery and position n is server entry n-1.
                expressList.add(0,common);
            }

            @Override
            public void faile(String msg) {
                UIHelper.showMsg(msg);
            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {
                UIHelper.showMsg(e.getMessage());
            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

            }
        });

        ed_address.setEnabled(false);
        ed_address.setFocusable(false);
        ed_address.setFocusableInTouchMode(false);
        ed_address.setText(info.get("refund_address")+"");
        tv_next.setVisibility(View.VISIBLE);
        line_express_gs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // express list not loaded yet
                if (expressList == null) {
                    return;
                }
                BottomSheet.BottomListSheetBuilder builder  = new BottomSheet.BottomListSheetBuilder(mContext)
                        .setIsCenter(true);

                // Items are added in list order, which is what lets the click position index
                // straight into expressList.
                for (Common c : expressList) {
                    builder.addItem(c.getName());
                }

                builder. setOnSheetItemClickListener( new BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(BottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        // Only the label is updated here; the chosen entry is kept in express.
                        express = expressList.get(position);
                        line_express_gs.setContent(express.getName());
                    }
                });
                builder.build().show();
            }
        });


    }

    @Override
    public void initClick() {

    }
}
