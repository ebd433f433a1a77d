/*
 * Shows an order's buyer, items, original price and postage, lets the seller enter a new price and
 * postage, and submits them. allowData requests the order detail and stores the returned map;
 * initView then reads that map to fill the header, the item list and the adapter, so it needs the
 * map set first. priceAfter and postageAfter hold the last numeric entries, updated by takePrice
 * on focus loss and on submit, and their sum is shown as the new total. A successful change posts
 * an "order" event and closes the screen.
 */
package sollenor.com.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.shadow.ShadowTextView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.callback.HttpState;
import sollenor.com.domain.GoodsInfo;
import sollenor.com.domain.MessageEven;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能: 修改价格
 **/
public class OrderEditPriceActivity extends BaseCordinActivity {
    @BindView(R.id.img_head)
    RoundedImageView imgHead;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView swRcy;
    @BindView(R.id.ed_price)
    EditText edPrice;
    @BindView(R.id.tv_pri_org)
    TextView tvPriOrg;
    @BindView(R.id.ed_postage)
    EditText edPostage;
    @BindView(R.id.tv_postage_org)
    TextView tvPostageOrg;
    @BindView(R.id.tv_info_after)
    TextView tvInfoAfter;
    @BindView(R.id.tv_price_after)
    TextView tvPriceAfter;
    @BindView(R.id.tv_next)
    ShadowTextView tvNext;

    private String id;//订单id
    private Map<String, Object> map;
    /**
     * Items from the detail's cartInfo array; the adapter is built over this same list.
     */
    private List<GoodsInfo> mdataList = new ArrayList<>();
    private BaseRecyclerAdapter<GoodsInfo> adapter;
    /**
     * Last accepted numeric texts for the new price and postage, starting at "0"; sent to
     * changePrice as strings.
     */
    private String priceAfter="0";
    private String postageAfter="0";

    @Override
    public int setResLayout() {
        return R.layout.aty_order_edit_price;
    }

    @Override
    public void allowData() {
        id = getIntent().getStringExtra("id");
        statusLayoutManager.showLoading();
        new Api(mContext).storeorderDetail(id, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                UIHelper.FormatHttp(response, new HttpState() {
                    @Override
                    public void Fail(String msg) {
                        statusLayoutManager.showEmptyData();
                    }

                    @Override
                    public void Success(String msg, Map<String, Object> map) {
                        OrderEditPriceActivity.this.map = map;
                        statusLayoutManager.showContent();
                    }
                });
            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {
                // A transport error also shows the empty state, with the error text as a message.
                statusLayoutManager.showEmptyData();
                UIHelper.showMsg(e.getMessage());
            }

            @Override
            public void onCancel(Object o, com.tamic.novate.Throwable e) {

            }
        });
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("修改价格");
        // initList fills mdataList before initRcy hands it to the adapter.
        initUi();
        initList();
        initRcy();
    }

    private void initUi() {
        // The buyer is a fastjson JSONObject nested under "user" and supplies the avatar URL and
        // nickname.
        JSONObject jsonObject=(JSONObject)map.get("user");
        GlideUtils.into(mContext,jsonObject.get("avatar")+"",imgHead,R.drawable.df);
        time.setText(map.get("created_at")+"");
        nickname.setText(jsonObject.get("nickname")+"");
        tvPriOrg.setText("¥"+map.get("pay_price"));
        tvPostageOrg.setText(map.get("total_postage")+"");
        tvInfoAfter.setText("修改前总价 ¥"+map.get("total_price")+" 修改后合计");
        // Starts as "¥0.0" because both values are "0" and the sum of two doubles prints with a
        // decimal part.
        tvPriceAfter.setText("¥"+(Double.valueOf(priceAfter)+Double.valueOf(postageAfter)));
    }

    @Override
    public void initClick() {
        // Postage and price are taken when a field loses focus and on submit, only when the text
        // is a number, so clearing a field keeps the previous value.
        edPostage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    takePrice();
                }
            }
        });
        edPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    takePrice();
                }
            }
        });
        UIHelper.preventRepeatedClick(tvNext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the fields' current text first.
                takePrice();
                new Api(mContext).changePrice(id, priceAfter,postageAfter, new RxStringCallback() {
                    @Override
                    public void onNext(Object tag, String response) {
                        UIHelper.FormatHttp(response, new HttpState() {
                            @Override
                            public void Fail(String msg) {
                                UIHelper.showMsg(msg);
                            }

                            @Override
                            public void Success(String msg, Map<String, Object> map) {
                                UIHelper.showMsg(msg);
                                EventBus.getDefault().post(new MessageEven("order", null));
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onError(Object tag, com.tamic.novate.Throwable e) {
                        UIHelper.showMsg(e.getMessage());
                    }

                    @Override
                    public void onCancel(Object o, com.tamic.novate.Throwable e) {

                    }
                });
            }
        });
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    private void takePrice() {
        priceAfter=number(edPrice,priceAfter);
        postageAfter=number(edPostage,postageAfter);
        // Sums as doubles: a price of "12.5" and postage of "3" show "¥15.5".
        tvPriceAfter.setText("¥"+(Double.valueOf(priceAfter)+Double.valueOf(postageAfter)));
    }

    /** The field's text if it is a number, else the value taken before. */
    private static String number(EditText ed, String before) {
        String now=ed.getText().toString().trim();
        try {
            // Parsed only to test the text; the trimmed text itself is returned and later sent,
            // not the parsed double. Empty text fails to parse, so the previous value is kept.
            Double.valueOf(now);
            return now;
        } catch (NumberFormatException e) {
            return before;
        }
    }

    private void initList() {
        // Cleared first so that refilling does not duplicate items.
        mdataList.clear();
        // cartInfo is cast to a fastjson JSONArray, and each element is converted to GoodsInfo.
        JSONArray jsonArray = (JSONArray) map.get("cartInfo");
        List<GoodsInfo> goodsInfos = jsonArray.toJavaList(GoodsInfo.class);
        mdataList.addAll(goodsInfos);
    }

    private void initRcy() {
        // Nested scrolling is disabled, and items are laid out vertically with the shared divider.
        swRcy.setNestedScrollingEnabled(false);
        swRcy.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseRecyclerAdapter<GoodsInfo>(mContext, mdataList, R.layout.item_settle_child) {
            @Override
            public void convert(BaseRecyclerHolder holder, GoodsInfo o, final int position, boolean b) {
                holder.setImageByUrl(R.id.img, o.getProductInfo().image, R.drawable.df_good);
                holder.setText(R.id.tv_title, o.getProductInfo().store_name);
                // Items without attrInfo show no attribute and the product price; otherwise they
                // show the chosen spec's suk and its own price.
                if (o.getProductInfo().attrInfo == null) {
                    holder.setText(R.id.tv_attr, "");
                    holder.setText(R.id.tv_price, o.getProductInfo().price);
                } else {
                    holder.setText(R.id.tv_attr, o.getProductInfo().attrInfo.suk);
                    holder.setText(R.id.tv_price, o.getProductInfo().attrInfo.price);
                }
                // Quantity is shown as "X" followed by cart_num, for example "X2".
                holder.setText(R.id.tv_child_count, "X" + o.cart_num);
            }
        };
        swRcy.addItemDecoration(UIHelper.getDiver(mContext));
        swRcy.setAdapter(adapter);
    }


}
