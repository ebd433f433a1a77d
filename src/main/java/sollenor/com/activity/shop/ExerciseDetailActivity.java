/*
 * Shows the goods inside one gift package, lets the user pick a value for every attribute of each
 * good in a popup, and places an order for the whole package. The package id comes from the
 * launching intent; initRcy builds the adapter over goodsInfos and calls mealDetail, whose
 * callback fills that list, sets the title and price text and wires the buy button. Choices live
 * on the shared GoodsGg and AttrExercise objects: radio buttons in the popup write choose_id and
 * choose_name, and the confirm button sets is_submit. The buy button reads both to build the
 * mealOrder request, and its response opens ExerciseSettleDownActivity.
 */
package sollenor.com.activity.shop;

import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.utils.DensityUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.callback.ExerciseSelectCallBack;
import sollenor.com.callback.HttpState;
import sollenor.com.domain.AttrExercise;
import sollenor.com.domain.AttrExerciseDetail;
import sollenor.com.domain.GoodsGg;
import sollenor.com.domain.GoodsInfo2;
import sollenor.com.domain.RestFul;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.BasePopupWindows;
import sollenor.com.widget.MyRadioGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 好播礼包详情
 */
public class ExerciseDetailActivity extends BaseCordinActivity implements ExerciseSelectCallBack {

    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    @BindView(R.id.tv_goods_title)
    TextView tv_goods_title;
    @BindView(R.id.btn_buy)
    Button btn_buy;
    private BaseRecyclerAdapter<GoodsGg> adapter;
    /**
     * The single list behind the adapter; the popup edits its elements in place and the buy button
     * reads them.
     */
    List<GoodsGg> goodsInfos = new ArrayList<>();

    /**
     * Replaced each time a good's spec popup is opened; the popup's own click handlers dismiss it
     * through this field.
     */
    private BasePopupWindows popupWindows;

    /**
     * Package id read from the intent in allowData, 0 when the extra is absent; it is sent with
     * both mealDetail and mealOrder.
     */
    long id;
    /**
     * Handles the mealDetail response.
     */
    private RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            Logger.e(response);
            RestFul restFul = JsonUtil.toObject(response, RestFul.class);
            if (restFul.getStatus() == Constan.PHPRequest.SUCCESS || restFul.getStatus() == Constan.PHPRequest.SUCCESS2) {
                Map<String, Object> obj = JsonUtil.toLinkMap(restFul.getData());
                // The casts need subtitle and price to come out of the map as String values.
                tv_goods_title.setText((String) obj.get("subtitle"));
                btn_buy.setText("礼包价 ￥" + (String) obj.get("price") + "  立即购买");
                List<GoodsGg> list = JsonUtil.toList(JsonUtil.toJsonString(obj.get("goodsGg")), GoodsGg.class);
                // Appends rather than replaces; mealDetail is requested only once, from initRcy.
                goodsInfos.addAll(list);
                adapter.notifyDataSetChanged();

            }
            // The buy handler is attached after every response, whatever its status.
            UIHelper.preventRepeatedClick(btn_buy, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every good must have been confirmed in its popup (is_submit) before an order
                    // is sent; the first unconfirmed good ends the check and shows a toast.
                    List<Map<String, Object>> list = new ArrayList<>();
                    boolean isAllChoose = true;
                    for (GoodsGg goodsInfo : goodsInfos) {
                        if (!goodsInfo.getIs_submit()) {
                            isAllChoose = false;
                            break;
                        }

                    }
                    if (!isAllChoose) {
                        Toast.makeText(mContext, "请选择规格", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Each good becomes one map: goods_id comes from its goods info, and
                    // spec_item_ids joins its attributes' chosen ids with commas in attribute
                    // order. For example, chosen ids 12 and 34 give "12,34", and a good with no
                    // attributes sends an empty string.
                    for (GoodsGg goodsInfo : goodsInfos) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("goods_id", "" + goodsInfo.getGoods_info().getId());
                        String spec_item_ids = "";
                        for (AttrExercise attrExercise : goodsInfo.getGoodsAttr()) {
                            if (spec_item_ids.equalsIgnoreCase("")) {
                                spec_item_ids = attrExercise.getChoose_id();
                            } else {
                                spec_item_ids = spec_item_ids + "," + attrExercise.getChoose_id();

                            }
                        }
                        map.put("spec_item_ids", spec_item_ids);
                        list.add(map);
                    }
                    // The order response goes to callback2.
                    new Api(mContext).mealOrder(id, list, callback2);
                }
            });
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {
        }
    };

    /**
     * Handles the mealOrder response.
     */
    private RxStringCallback callback2 = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            Logger.e(response);
            RestFul restFul = JsonUtil.toObject(response, RestFul.class);
            // FormatHttp decides success or failure from the raw response; on success the key is
            // read from the restFul data parsed above, not from the data map passed in.
            UIHelper.FormatHttp(response, new HttpState() {
                @Override
                public void Success(String msg, Map<String, Object> data) {
                    Map<String, Object> obj = JsonUtil.toLinkMap(restFul.getData());
                    String key = (String) obj.get("key");
                    // The order key, not the package id, is passed on as the id extra, together
                    // with type exercise.
                    startActivity(new Intent(mContext, ExerciseSettleDownActivity.class).putExtra("type", "exercise").putExtra("id", key));


                }

                @Override
                public void Fail(String msg) {
                    UIHelper.showMsg(msg);
                }
            });

        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            Toast.makeText(mContext, "下单失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {
        }
    };

    @Override
    public void allowData() {
        id = getIntent().getLongExtra("id", 0);
        statusLayoutManager.showContent();
    }

    @Override
    public int setResLayout() {
        return R.layout.activity_exercise_detail;
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("礼包详情");
        initRcy();
    }

    /**
     * The adapter is attached before mealDetail is sent, so the callback's notifyDataSetChanged
     * finds it; the request uses id as allowData set it.
     */
    private void initRcy() {
        sw_rcy.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        sw_rcy.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setAutoMeasureEnabled(true);
        sw_rcy.setHasFixedSize(true);
        sw_rcy.setFocusable(false);
        adapter = new BaseRecyclerAdapter<GoodsGg>(mContext, goodsInfos, R.layout.item_good_exercise_detail) {

            @Override
            public void convert(BaseRecyclerHolder holder, GoodsGg item, int position, boolean isScrolling) {
                TextView tv_title = holder.getView(R.id.tv_title);
                TextView tv_price = holder.getView(R.id.tv_price);
                RoundedImageView img_cover = holder.getView(R.id.img_cover);
                Button btn_choose = holder.getView(R.id.btn_choose);
                GoodsInfo2 goodsInfo2 = item.getGoods_info();
                tv_price.setText("￥" + goodsInfo2.getProductprice());
                tv_title.setText(goodsInfo2.getTitle());
                GlideUtils.into(mContext, goodsInfo2.getThumb(), img_cover, R.drawable.ic_placeholder);
                btn_choose.setText("选择规格");
                // Chosen attribute names are joined with commas, and attributes with no choice are
                // skipped; for example, names A and B give "A,B".
                String desc = "";
                for (AttrExercise attrExercise : item.getGoodsAttr()) {
                    if (attrExercise.getChoose_name() != null) {
                        if (desc.equalsIgnoreCase("")) {
                            desc = attrExercise.getChoose_name();
                        } else {
                            desc = desc + "," + attrExercise.getChoose_name();
                        }
                    }
                }
                // Radio buttons write choose_name as soon as the popup builds, so the summary is
                // shown only after the good was confirmed through is_submit; otherwise the button
                // keeps its prompt.
                if (!desc.equalsIgnoreCase("") && item.getIs_submit()) {
                    btn_choose.setText(desc);
                    for (AttrExercise attrExercise : item.getGoodsAttr()) {
                    }
                } else {
                    btn_choose.setText("选择规格");
                }
                UIHelper.preventRepeatedClick(btn_choose, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showGuiDialog(item);
                    }
                });

            }
        };
        sw_rcy.setAdapter(adapter);
        new Api(mContext).mealDetail(id, callback);
    }

    /**
     * Builds the spec popup for one good on fl_main and adds one row per attribute through
     * GuiView. Closing it by the back icon or the outer frame dismisses it without confirming, but
     * any radio choice already made stays on the attributes. Confirming sets is_submit on this
     * good and rebinds the list so its button shows the summary.
     */
    private void showGuiDialog(GoodsGg goodsGg) {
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
                TextView tv_add_card = view.findViewById(R.id.tv_add_card);
                TextView tv_pay = view.findViewById(R.id.tv_pay);
                LinearLayout ll_guige = view.findViewById(R.id.ll_guige);
                GoodsInfo2 goods_info = goodsGg.getGoods_info();
                List<AttrExercise> goodsAttr = goodsGg.getGoodsAttr();

                tv_name.setText(goods_info.getTitle());
                GlideUtils.into(mContext, goods_info.getThumb(), img, R.drawable.df_good);
                // A good with null attributes gets no rows, and confirming still marks it
                // submitted.
                if (goodsAttr != null) {
                    for (AttrExercise attrExercise : goodsAttr) {
                        ll_guige.addView(GuiView(attrExercise, ExerciseDetailActivity.this, tv_stock, tv_price, img));
                    }
                }

                UIHelper.preventRepeatedClick(back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindows.dissmiss();
                    }
                });

                UIHelper.preventRepeatedClick(fl_pop, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindows.dissmiss();
                    }
                });
                //确定
                UIHelper.preventRepeatedClick(tv_pay, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goodsGg.setIs_submit(true);
                        adapter.notifyDataSetChanged();
                        popupWindows.dissmiss();

                    }
                });

            }

        };
    }

    /**
     * Builds one attribute row: a MyRadioGroup with one styled radio button per attribute value.
     * Checking a button writes that value's attr and id onto the attribute as choose_name and
     * choose_id, records its index on the value, and notifies selectCallBack.
     */
    private View GuiView(AttrExercise attrExercise, ExerciseSelectCallBack selectCallBack, TextView tv_stock, TextView tv_price, ImageView img) {
        View guiView = LayoutInflater.from(mContext).inflate(R.layout.pop_guige, null);
        TextView tv_name = guiView.findViewById(R.id.tv_name);
        MyRadioGroup mrg = guiView.findViewById(R.id.mrg);

        tv_name.setText(attrExercise.getAttr_name());
        final List<AttrExerciseDetail> product = attrExercise.getAttr_value();
        // An option is matched by comparing its id as a string with choose_id; for example, a
        // choose_id of "7" selects the option whose id is 7.
        int checkedIndex = 0;
        for (int i = 0; i < product.size(); i++) {
            final int finalI = i;
            AttrExerciseDetail attrCards = product.get(i);
            RadioButton rb = new RadioButton(mContext);
            rb.setButtonDrawable(null);
            rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            rb.setTextColor(getResources().getColorStateList(R.color.check_color_good));
            rb.setBackground(getResources().getDrawable(R.drawable.check_good));
            rb.setText(attrCards.getAttr());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Leaves a 10dp gap above and to the right of each option, converted to pixels.
            params.setMargins(0, DensityUtils.dp2px(10), DensityUtils.dp2px(10), 0);
            rb.setPadding(DensityUtils.dp2px(10), DensityUtils.dp2px(3), DensityUtils.dp2px(10), DensityUtils.dp2px(3));
            rb.setGravity(Gravity.CENTER);
            rb.setLayoutParams(params);
            rb.setClickable(true);
            rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        product.get(finalI).setIndex(finalI);
                        attrExercise.setChoose_name(product.get(finalI).getAttr());
                        attrExercise.setChoose_id("" + product.get(finalI).getId());
                        selectCallBack.select();
                    }
                }
            });
            if (("" + attrCards.getId()).equals(attrExercise.getChoose_id())) {
                checkedIndex = i;
            }
            mrg.addView(rb);
        }
        // The previously chosen option, or else the first, is checked on build, so every attribute
        // has a choice once the popup opens. An empty value list leaves no child here, and
        // setChecked then throws a NullPointerException.
        RadioButton radioButton = (RadioButton) mrg.getChildAt(checkedIndex);
        radioButton.setChecked(true);
        return guiView;
    }


    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void initClick() {

    }

    /**
     * Called from each radio button in GuiView when it becomes checked.
     */
    @Override
    public void select() {

    }
}
