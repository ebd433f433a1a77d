/*
 * Binds shortcut buttons, each an icon plus a name, and turns each tap into navigation. A tap
 * first switches on jump_type. The url and link types branch again on value to open takeout,
 * store, courier, guide or live pages, most of them behind a login check, while cate_ids opens a
 * goods list filtered by category. The open and apply values instead start a verification request;
 * the shared callback checks whether an idcard is on record and then opens either the matching
 * application page or the not-verified page, using mType to recall which button started the
 * request. Buttons with no jump_type open the goods-type page.
 */
package sollenor.com.second.shop.adapter.shopMain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.tamic.novate.callback.RxStringCallback;

import sollenor.com.R;
import sollenor.com.activity.Anchor.AnchorApplyActivity;
import sollenor.com.activity.LoginActivity;
import sollenor.com.activity.shop.GoodTypeActivity;
import sollenor.com.activity.user.DidNotVertifyActivity;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.Constan;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.shop.activity.ShopGoodsListActivity;
import sollenor.com.second.shop.activity.ShopLivingRoomActivity;
import sollenor.com.second.shop.bean.ShopButtonBean;
import sollenor.com.second.takeout.activity.TakeOutAddressListActivity;
import sollenor.com.second.takeout.activity.TakeOutNPCApplyActivity;
import sollenor.com.second.takeout.activity.TakeOutNPCOrderActivity;
import sollenor.com.second.takeout.activity.TakeOutOrderListActivity;
import sollenor.com.second.takeout.activity.TakeOutStoreApplyActivity;
import sollenor.com.second.takeout.activity.TakeOutStoreMyActivity;
import sollenor.com.second.user.activity.UserGuideActivity;
import sollenor.com.second.user.activity.UserOfflineStoreApplyActivity;
import sollenor.com.second.user.activity.openstore.PayForOpenStoreActivity;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import java.util.List;
import java.util.Map;

public class ShopChildButtonAdapter extends BaseRecyclerAdapter<ShopButtonBean> {
    Context mContext;


    public ShopChildButtonAdapter(Context context, List<ShopButtonBean> data, int resource) {
        super(context, data, resource);

        this.mContext = context;
    }

    /**
     * Result of the last verification check; the callback changes it only when the response
     * carries data.
     */
    Boolean mIsVertify = false;
    /**
     * Holds the value, open or apply, of the button that started the pending check, and the
     * callback reads it to choose the next page. It is set on the same click that issues the
     * request.
     */
    String mType = "";

    /**
     * One callback is shared by every row. The tag it receives is compared against Api URLs to
     * tell which request answered.
     */
    RxStringCallback callback = new RxStringCallback() {
        //返回成功，执行此方法
        @Override
        public void onNext(Object tag, String response) {
            // The loading dialog shown before the request is dismissed first, whatever the
            // response holds.
            UIHelper.hideLoading();
            BaseBean listBean = JsonUtil.toObject(response, BaseBean.class);
            // Either of the two success codes counts as success; any other status is ignored
            // without a message.
            if (listBean.getStatus() == Constan.PHPRequest.SUCCESS || listBean.getStatus() == Constan.PHPRequest.SUCCESS2) {

                String url = (String) tag;
                if (url.equalsIgnoreCase(new Api(mContext).checkvertify)) {
                    // If data is null, the previous mIsVertify is kept, so the choice below uses
                    // the last known result.
                    Map data = (Map) listBean.getData();
                    if (data != null) {
                        // A user counts as verified only when the idcard field is non-empty; an
                        // empty string or a missing key gives false.
                        if (TextUtils.isEmpty((String) data.get("idcard"))) {
                            mIsVertify = false;
                        } else {
                            mIsVertify = true;
                        }
                    }
                    // "apply" opens the anchor application and "open" the store application, each
                    // only for a verified user.
                    if (mType.equalsIgnoreCase("apply")) {
                        if (mIsVertify) {
                            mContext.startActivity(new Intent(mContext, AnchorApplyActivity.class));
                        } else {
                            mContext.startActivity(new Intent(mContext, DidNotVertifyActivity.class));
                        }
                    } else if (mType.equalsIgnoreCase("open")) {
                        if (mIsVertify) {
                            mContext.startActivity(new Intent(mContext, PayForOpenStoreActivity.class));
                        } else {
                            mContext.startActivity(new Intent(mContext, DidNotVertifyActivity.class));
                        }
                    }
                } else if (url.equalsIgnoreCase(new Api(mContext).intro)) {

                }

            }

        }

        //返回异常，执行此方法,异常从e中可以获取
        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            UIHelper.hideLoading();
            // An error hides the loading dialog and shows a message with the throwable's text; no
            // page is opened.
            UIHelper.showMsg("发生了一个错误：" + e);
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };

    @Override
    public void convert(BaseRecyclerHolder holder, ShopButtonBean item, int position, boolean isScrolling) {
        // Falls back to pic when img is null. The item itself is changed, so later binds see the
        // copied value.
        if (item.getImg() == null) {
            item.setImg(item.getPic());
        }

        // The value more selects the local get_more icon instead of loading a URL.
        if (item.getImg().equalsIgnoreCase("more")) {
            ImageView imageView = (ImageView) holder.getView(R.id.img_logo);
            imageView.setImageResource(R.drawable.get_more);
        } else {
            holder.setImageByUrl(R.id.img_logo, item.getImg(), R.drawable.ic_placeholder);
        }

        holder.setText(R.id.tv_logo, item.getName());


        // One handler per bind reads item and position as they are at bind time.
        holder.setViewClickLisenter(R.id.cb, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null jump_type skips this switch, and such buttons fall to the position
                // branches below.
                if (item.getJump_type() != null) {
                    switch (item.getJump_type()) {
                        case "url":
                        case "link":
                            // Values not listed here do nothing.
                            switch (item.getValue()) {
                                case "applyShop": //商家申请
                                    if (UIHelper.isLogin()) {
                                        mContext.startActivity(new Intent(mContext, TakeOutStoreApplyActivity.class));
                                    } else {
                                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                                    }
                                    break;
                                // The two review-pending values only show a message and open
                                // nothing.
                                case "ShopSH":
                                    UIHelper.showMsg("商家审核中，请耐心等待");
                                    break;
                                case "CourierSH":
                                    UIHelper.showMsg("镖师审核中，无需重复提交");
                                    break;
                                case "Shop"://商家中心
                                    if (UIHelper.isLogin()) {
                                        mContext.startActivity(new Intent(mContext, TakeOutStoreMyActivity.class));
                                    } else {
                                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                                    }
                                    break;
                                case "live": //直播
                                    mContext.startActivity(new Intent(mContext, ShopLivingRoomActivity.class));
                                    break;
                                case "open":
                                case "apply": //申请前先校验实名
                                    if (UIHelper.isLogin()) {
                                        // The loading dialog casts mContext to Activity, so these
                                        // values need the adapter to be built with an Activity
                                        // context, or the cast throws ClassCastException.
                                        UIHelper.showLoading((Activity) mContext);
                                        new Api(mContext)
                                                .checkvertify(callback);
                                        // Stored so the shared callback knows whether to open the
                                        // anchor application or the store application.
                                        mType = item.getValue();
                                    } else {
                                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                                    }
                                    break;
                                case "order": //外卖订单
                                    if (UIHelper.isLogin()) {
                                        mContext.startActivity(new Intent(mContext, TakeOutOrderListActivity.class));
                                    } else {
                                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                                    }
                                    break;
                                case "address": //外卖地址
                                    if (UIHelper.isLogin()) {
                                        mContext.startActivity(new Intent(mContext, TakeOutAddressListActivity.class));
                                    } else {
                                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                                    }
                                    break;
                                case "gonglue": //指南
                                    mContext.startActivity(new Intent(mContext, UserGuideActivity.class));
                                    break;
                                case "gongxiang": //线下门店申请
                                    mContext.startActivity(new Intent(mContext, UserOfflineStoreApplyActivity.class));
                                    break;
                                case "applyCourier":
                                    if (UIHelper.isLogin()) {
                                        mContext.startActivity(new Intent(mContext, TakeOutNPCApplyActivity.class));
                                    } else {
                                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                                    }
                                    break;
                                case "Courier":
                                    if (UIHelper.isLogin()) {
                                        mContext.startActivity(new Intent(mContext, TakeOutNPCOrderActivity.class));
                                    } else {
                                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                                    }
                                    break;
                            }
                            break;
                        // Category buttons pass the button name, the category id taken from value,
                        // and type cid to the goods list.
                        case "cate_ids":
                            mContext.startActivity(new Intent(mContext, ShopGoodsListActivity.class)
                                    .putExtra("name", item.getName()) //传值
                                    .putExtra("cid", item.getValue())
                                    .putExtra("type", "cid"));
                            break;
                        default:
                            break;
                    }
                } else if (position == 4){
                    mContext.startActivity(new Intent(mContext, GoodTypeActivity.class));
                } else {
                    mContext.startActivity(new Intent(mContext, GoodTypeActivity.class)
                            .putExtra("cid",""+item.getParent_id()));
                }


            }
        });
    }


}
