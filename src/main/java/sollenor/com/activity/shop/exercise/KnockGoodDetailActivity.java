/*
 * Shows a product detail page and lets the user pick specs, place an order and toggle a favourite.
 * allowData reads the "id" extra and requests the detail. On success it fills the shared fields
 * map, storeInfo, limit_subtitle, is_can_buy and attrs; on failure it closes the page. initStore
 * reads storeInfo and map, so it needs that response handled first. The buy button and the spec
 * row open a popup with one radio group per spec group. Each check writes the choice into its
 * AttrExercise and calls select to refresh the summary, and confirming sends the chosen ids to the
 * order request, whose callback opens the settlement page.
 */
package sollenor.com.activity.shop.exercise;

import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tamic.novate.Throwable;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.textview.badge.Badge;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.callback.CountDownFinish;
import sollenor.com.callback.ExerciseSelectCallBack;
import sollenor.com.callback.HttpState;
import sollenor.com.domain.Attr;
import sollenor.com.domain.AttrExercise;
import sollenor.com.domain.AttrExerciseDetail;
import sollenor.com.domain.MessageEven;
import sollenor.com.domain.RestFul;
import sollenor.com.domain.StoreInfo;
import sollenor.com.second.live.myXUI.BannerLayout;
import sollenor.com.utils.DateFormat;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.HtmlFromUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.BasePopupWindows;
import sollenor.com.widget.MyRadioGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/*
* 商品详情
* */
public class KnockGoodDetailActivity extends BaseCordinActivity implements ExerciseSelectCallBack {

    @BindView(R.id.img_new_zero)
    RoundedImageView img_new_zero;
    @BindView(R.id.img_shared)
    ImageView img_shared;
    @BindView(R.id.img_col)
    ImageView img_col;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_gb_num)
    TextView tv_gb_num;
    @BindView(R.id.tv_postage)
    TextView tv_postage;
    @BindView(R.id.tv_ensures)
    TextView tv_ensures;
    @BindView(R.id.tv_guige)
    TextView tv_guige;
    @BindView(R.id.tv_stock)
    TextView tv_stock;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_sell)
    TextView tv_sell;
    @BindView(R.id.tv_mark)
    TextView tv_mark;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.banner)
    BannerLayout banner;
    @BindView(R.id.rl_guige)
    RelativeLayout rl_guige;
    @BindView(R.id.tv_intro)
    TextView tv_intro;
    @BindView(R.id.rl_ensures)
    RelativeLayout rl_ensures;
    @BindView(R.id.rl_gb)
    RelativeLayout rl_gb;
    @BindView(R.id.ll_collect)
    LinearLayout ll_collect;

    @BindView(R.id.ll_new_zero)
    LinearLayout ll_new_zero;
    @BindView(R.id.tv_new_zero_title)
    TextView tv_new_zero_title;
    @BindView(R.id.tv_new_zero_stock)
    TextView tv_new_zero_stock;
    @BindView(R.id.tv_new_zero_price)
    TextView tv_new_zero_price;
    @BindView(R.id.tv_new_zero_price_org)
    TextView tv_new_zero_price_org;
    @BindView(R.id.ll_price)
    LinearLayout ll_price;

    /**
     * Parsed from the "storeInfo" entry of the detail response; initStore and the spec popup both
     * read it.
     */
    private StoreInfo storeInfo;

    private String goodId;
    /**
     * One entry per spec group from "productAttr". Each entry also holds the current choice
     * (choose_name, choose_id), written by the radio listeners in GuiView and read by select and
     * the confirm click.
     */
    private List<AttrExercise> attrs;
    private List<Attr> list;
    private BasePopupWindows popupWindows;
    private Badge badge;
    /**
     * Starts from storeInfo.getUserCollect and flips only when a collect or uncollect request
     * succeeds, so it follows the server's answer.
     */
    private boolean userCollect;
    /**
     * Full data map of the detail response; initStore also reads "clock" and "limit_button" from
     * it.
     */
    private Map<String, Object> map;
    /**
     * Stays 0 when the response has no "is_can_buy"; the value -1 greys the buy button and blocks
     * the spec popup in both click handlers.
     */
    private int is_can_buy;
    /**
     * Prefix placed before the product name: the server text wrapped in 【】 plus a space, or empty.
     * For example, "限购" becomes "【限购】 ".
     */
    private String limit_subtitle;

    @Override
    public void allowData() {
        // The same id is sent with the detail, collect and order requests.
        goodId = getIntent().getStringExtra("id");
        statusLayoutManager.showLoading();
        new Api(mContext).clockShopDetail(goodId, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                UIHelper.FormatHttp(response, new HttpState() {
                    @Override
                    public void Fail(String msg) {
                        // Posts an event tagged "Good" with the id before closing, so subscribers
                        // can react to the product failing to load.
                        EventBus.getDefault().post(new MessageEven("Good", goodId));
                        UIHelper.showMsg(msg);
                        finish();
                    }

                    @Override
                    public void Success(String msg, Map<String, Object> data) {
                        map = data;
                        storeInfo = JsonUtil.toObject(JsonUtil.toJsonString(map.get("storeInfo")), StoreInfo.class);
                        if (map.get("limit_subtitle") != null)
                            limit_subtitle = "【" + map.get("limit_subtitle") + "】 ";
                        else limit_subtitle = "";
                        if (map.get("is_can_buy") != null) {
                            // The cast needs the parsed value to be an Integer; any other number
                            // type fails with ClassCastException.
                            is_can_buy = (int) map.get("is_can_buy");
                        }

                        // The generic map value is written back to JSON and parsed into typed
                        // AttrExercise objects, the same round trip used for storeInfo.
                        attrs = JsonUtil.toList(JsonUtil.toJsonString(data.get("productAttr")), AttrExercise.class);

                        statusLayoutManager.showContent();
                    }
                });
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onError(Object tag, Throwable e) {
                // A network error leaves no data to show, so the message is shown and the page
                // closes.
                UIHelper.showMsg(e.getMessage());
                finish();
            }
        });
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("商品详情");
        initStore();
        initPop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_good_detail_knock;
    }

    private void initBanner(List<String> urls) {

    }

    /**
     * 显示已选规格
     */
    private void initGuige(String text) {
        tv_guige.setText(text);

    }

    /**
     * Quantity for the popup, reset to 1 each time the popup is built.
     */
    private int count = 1;

    /**
     * 规格View
     */
    private View GuiView(AttrExercise root, ExerciseSelectCallBack callBack, TextView tv_stock, TextView tv_price, ImageView img) {
        // Builds one spec group row: the group name and a MyRadioGroup with one RadioButton per
        // value. The loop index is copied into finalI so that each listener knows which value it
        // stands for.
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_guige, null);

        TextView tv_name = view.findViewById(R.id.tv_name);
        MyRadioGroup mrg = view.findViewById(R.id.mrg);
        tv_name.setText(root.getAttr_name());
        final List<AttrExerciseDetail> product = root.getAttr_value();

        for (int i = 0; i < root.getAttr_value().size(); i++) {
            final AttrExerciseDetail data = root.getAttr_value().get(i);
            RadioButton radioButton = new RadioButton(mContext);
            // Removing the button drawable leaves only the text on the check_good background, with
            // check_color_good changing the text colour on check.
            radioButton.setButtonDrawable(null);
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            radioButton.setTextColor(getResources().getColorStateList(R.color.check_color_good));
            radioButton.setBackground(getResources().getDrawable(R.drawable.check_good));
            radioButton.setText(data.getAttr());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, DensityUtils.dp2px(10), DensityUtils.dp2px(10), 0);
            radioButton.setPadding(DensityUtils.dp2px(10), DensityUtils.dp2px(3), DensityUtils.dp2px(10), DensityUtils.dp2px(3));
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setLayoutParams(layoutParams);
            radioButton.setClickable(true);

            final int finalI = i;
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only the newly checked button acts; the unchecked call for the previous
                    // button is ignored, so root keeps just the last choice.
                    if (isChecked) {

                        product.get(finalI).setIndex(finalI);
                        root.setChoose_name(product.get(finalI).getAttr());
                        root.setChoose_id(product.get(finalI).getId() + "");
                        // callBack is the activity here, so select rebuilds the spec summary after
                        // every change.
                        callBack.select();
                    }
                }
            });
            mrg.addView(radioButton);
        }
        // Checking the first child during the build fires the listener, so every group starts with
        // a choice and choose_id is set before confirm. This needs attr_value to be non-empty,
        // because getChildAt(0) returns null for an empty group.
        RadioButton r = (RadioButton) mrg.getChildAt(0);
        r.setChecked(true);
        return view;

    }


    private String guigePrice = "";
    private String guigeStock = "";


    /**
     * 显示规格弹窗
     */
    private void showGuiDialog() {

        // The popup is created again on each open, and convert fills it with the name, price,
        // image and one GuiView per spec group.
        popupWindows = new BasePopupWindows(mContext, R.layout.pop_choose_good_exercise, fl_main, true) {
            @Override
            public void convert(View view) {
                FrameLayout fl_pop = view.findViewById(R.id.fl_pop);
                ImageView back = view.findViewById(R.id.back);
                LinearLayout ll_main = view.findViewById(R.id.ll_main);
                RoundedImageView img = view.findViewById(R.id.img);
                TextView tv_name = view.findViewById(R.id.tv_name);
                TextView tv_price = view.findViewById(R.id.tv_price);
                TextView tv_stock = view.findViewById(R.id.tv_stock);

                tv_stock.setVisibility(View.GONE);
                final TextView tv_add_card = view.findViewById(R.id.tv_add_card);
                final TextView tv_pay = view.findViewById(R.id.tv_pay);
                final LinearLayout ll_guige = view.findViewById(R.id.ll_guige);
                /**
                 * 填充规格弹窗数据
                 */
                tv_name.setText(storeInfo.getStore_name());
                tv_price.setText(storeInfo.getPrice());
                GlideUtils.into(mContext, storeInfo.getImage(), img, R.drawable.df_good);
                count = 1;
                // Each GuiView call checks its first value, so select runs once per group and
                // tv_guige shows the default names.
                for (AttrExercise attr : attrs) {
                    ll_guige.addView(GuiView(attr, KnockGoodDetailActivity.this, tv_stock, tv_price, img));
                }
                /**
                 * 返回
                 */
                UIHelper.preventRepeatedClick(back, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The back icon and a tap on the outer frame below both dismiss the popup.
                        popupWindows.dissmiss();
                    }
                });
                /**
                 * 空白关闭
                 */
                UIHelper.preventRepeatedClick(fl_pop, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindows.dissmiss();
                    }
                });


                /**
                 * 确定
                 */
                UIHelper.preventRepeatedClick(tv_pay, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The order payload is a list with a single cart entry holding goods_id
                        // and spec_item_ids.
                        List<Map<String, Object>> cartInfo = new ArrayList<>();
                        Map<String, Object> cart = new HashMap<>();
                        cart.put("goods_id", storeInfo.getId() + "");
                        String spec_item_ids = "";
                        // Joins the choose ids with commas in attrs order. For example, choices 12
                        // and 34 give "12,34".
                        for (AttrExercise attr : attrs) {
                            if (spec_item_ids.equalsIgnoreCase(""))
                                spec_item_ids = attr.getChoose_id();
                            else spec_item_ids = spec_item_ids + "," + attr.getChoose_id();
                        }
                        cart.put("spec_item_ids", spec_item_ids);
                        cartInfo.add(cart);
                        // The result goes to callback, which opens the settlement page.
                        new Api(mContext).clockOrderAdd(goodId + "", "", cartInfo, callback);
                    }
                });

            }
        };
    }

    @Override
    public void select() {
        // Joins the chosen names with no separator. For example, "红色" and "L" give "红色L".
        String temp = "";
        for (AttrExercise attr : attrs) {
            temp = temp + attr.getChoose_name();
        }
        initGuige(temp);
    }

    private void Collect() {
        // Picks delete or add from the current flag; the flag itself changes only in
        // collectCallback on success.
        if (userCollect)
            new Api(mContext).collectDel(goodId, collectCallback);
        else new Api(mContext).collectAdd(goodId, collectCallback);
    }

    private RxStringCallback collectCallback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            UIHelper.FormatHttp(response, new HttpState() {
                @Override
                public void Fail(String msg) {

                }

                @Override
                public void Success(String msg, Map<String, Object> data) {
                    UIHelper.showSnackMsg(msg, fl_main);
                    // Fail and onError do nothing, so on a failed request the flag and the icon
                    // keep their old state.
                    userCollect = !userCollect;
                    img_col.setImageResource(userCollect ? R.drawable.colt : R.drawable.colf);

                }
            });

        }

        @Override
        public void onCancel(Object tag, Throwable e) {

        }

        @Override
        public void onError(Object tag, Throwable e) {

        }
    };

    private void initStore() {

        // The sale price gets a ￥ prefix, and the original price is struck through. setFlags
        // replaces all paint flags, which is why anti-aliasing is set again with it.
        tv_sell.setText("￥" + storeInfo.getPrice());
        tv_mark.setText(storeInfo.getOt_price());
        tv_mark.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        tv_name.setText(limit_subtitle + storeInfo.getStore_name());
        // Sales and stock are each followed by the unit name.
        tv_count.setText(storeInfo.getSales() + storeInfo.getUnit_name());
        tv_stock.setText(storeInfo.getStock() + storeInfo.getUnit_name());
        // The "clock" entry must be a map holding the to_pool and share_to_pool counts shown in
        // the text below.
        Map<String, Object> to_pool = (Map<String, Object>) this.map.get("clock");
        tv_gb_num.setText("购买获得" + to_pool.get("to_pool") + "份，分享获得" + to_pool.get("share_to_pool") + "份");
        // When the item is limited, the button shows the server's "limit_button" text on a grey
        // background; the clicks are blocked in initClick.
        if (is_can_buy == -1) {
            tv_pay.setText(this.map.get("limit_button")+"");
            tv_pay.setBackgroundColor(0xff808080);
        } else tv_pay.setText("立即购买");
        // Postage is turned into text and parsed back to a Double. A positive value is shown as
        // the amount (for example 8.5 gives "快递: 8.5"), and zero or less shows 包邮.
        String postAge = storeInfo.getPostage() + "";
        /**
         * 初始化轮播图
         */
        initBanner(storeInfo.getSlider_image());
        Double postage = Double.valueOf(postAge);
        if (postage == null) {
            postage = storeInfo.getPostage();
            tv_postage.setText("快递:" + postage);
        } else if (postage > 0) {
            tv_postage.setText("快递: " + postage);
        } else tv_postage.setText("快递: " + "包邮");


        // The guarantees row is hidden when there is no text.
        String ensures = storeInfo.getEnsures();
        if (TextUtils.isEmpty(ensures))
            rl_ensures.setVisibility(View.GONE);
        else tv_ensures.setText(ensures);

        // Placeholder until the popup is built and select writes the chosen names.
        tv_guige.setText("请选择");
        userCollect = storeInfo.getUserCollect();
        img_col.setImageResource(userCollect ? R.drawable.colt : R.drawable.colf);
        // The description is rendered from HTML into tv_intro.
        HtmlFromUtils.setTextFromHtml(this, tv_intro, storeInfo.getDescription());
    }

    private void initPop() {

    }

    private RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            // Either success code is accepted; the "key" in data is the id handed to
            // KnockSettleDownActivity. Any other status is ignored without a message.
            RestFul resp = JsonUtil.toObject(response, RestFul.class);
            if (resp.getStatus() == Constan.PHPRequest.SUCCESS || resp.getStatus() == Constan.PHPRequest.SUCCESS2) {
                String id = (String) JsonUtil.toLinkMap(resp.getData()).get("key");
                startActivity(new Intent(mContext, KnockSettleDownActivity.class).putExtra("id", id));
            }
        }

        @Override
        public void onCancel(Object tag, Throwable e) {

        }

        @Override
        public void onError(Object tag, Throwable e) {
            UIHelper.showMsg(e.getMessage());
        }
    };

    @Override
    public void initClick() {

        // The buy button and the spec row use the same limit guard and both open the popup.
        UIHelper.preventRepeatedClick(tv_pay, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(is_can_buy==-1){
                    UIHelper.showMsg("商品已限购");
                    return;
                }
                showGuiDialog();

            }
        });
        UIHelper.preventRepeatedClick(ll_collect, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Collect();
            }
        });
        /**
         * 点击打开商品弹窗
         */
        UIHelper.preventRepeatedClick(rl_guige, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(is_can_buy==-1){
                    UIHelper.showMsg("商品已限购");
                    return;
                }
                showGuiDialog();
            }
        });

        // The share icon is hidden on this page.
        img_shared.setVisibility(View.GONE);

    }

    private static class myCountTimer extends CountDownTimer {
        private TextView btn;
        private CountDownFinish onFinish;

        public myCountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        public myCountTimer(long millisInFuture, long countDownInterval, TextView btn, CountDownFinish onFinish) {
            super(millisInFuture, countDownInterval);
            this.btn = btn;
            this.onFinish = onFinish;
        }

        @Override
        public void onTick(long l) {
            String time = DateFormat.secondToTimes(l / 1000);
            btn.setText("距结束 " + time);
        }

        @Override
        public void onFinish() {
            btn.setText("");
            onFinish.onFinish();
        }

    }

}
