/*
 * Shows the anchor application page: it fetches the application data, then fills a vertical
 * container with banner images and one entry card per anchor option, and each card opens the
 * detail screen for its option. allowData stores the response map and switches the status layout
 * to content. initView then reads the "anchor_info" and "banner" arrays from that map, so it
 * expects the success path to have run first.
 */
package sollenor.com.activity.Anchor;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.orhanobut.logger.Logger;
import com.tamic.novate.callback.RxStringCallback;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.callback.GetXYImageviewCallBack;
import sollenor.com.callback.HttpState;
import sollenor.com.domain.Common;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.UIHelper;

import java.util.List;
import java.util.Map;

public class AnchorApplyActivity extends BaseCordinActivity {

    /**
     * Response map from the last successful request; null until Success runs.
     */
    private Map<String,Object> map;
    @Override
    public void allowData() {
        statusLayoutManager.showLoading();
        // The request ends in one of three states: loading becomes content on success, empty when
        // the server reports failure, and error on a transport error. Cancellation changes nothing
        // here.
        new Api(mContext).applyAnchor(new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                Logger.e(response);
                UIHelper.FormatHttp(response, new HttpState() {
                    @Override
                    public void Fail(String msg) {
                        statusLayoutManager.showEmptyData();
                    }

                    @Override
                    public void Success(String data, Map<String,Object> map) {
                        AnchorApplyActivity.this.map = map;
                        statusLayoutManager.showContent();
                    }
                });
            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {
                statusLayoutManager.showError();
            }
        });
    }

    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("主播申请");
        JSONArray anchor_info = (JSONArray) map.get("anchor_info");
        JSONArray banner = (JSONArray) map.get("banner");
        List<Common> anchor_infos = anchor_info.toJavaList(Common.class);
        List<Common> banners = banner.toJavaList(Common.class);

        // Banner placement by count. With 3 or more banners the order is banner 0, banner 1, all
        // anchor cards, then banner 2. With exactly 2 banners, only banner 0 is added before the
        // cards. With 0 or 1 banners, none are shown.
        if(banners.size()>1)
            ll_content.addView(addban(banners.get(0)));
        if(banners.size()>2)
            ll_content.addView(addban(banners.get(1)));
        for (Common obj : anchor_infos) {
            ll_content.addView(addAuchorInfo(obj));
        }
        if(banners.size()>=3)
            ll_content.addView(addban(banners.get(2)));
    }

    /**
     * Inflated without a parent; the caller attaches it to ll_content.
     */
    private View addban(Common object) {
        // the banner layout's root view is the ImageView itself
        ImageView img_item = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_banner, null);
        GlideUtils.author(mContext,object.getPic(),img_item,375, null);
        return img_item;
    }

    /**
     * Builds one card. Its image comes from the entry's enter_pic, and its button passes the whole
     * entry as the "obj" extra, which AnchorDetailActivity reads back with getSerializableExtra.
     */
    private View addAuchorInfo(Common common) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_pay, null);
        ImageView img = inflate.findViewById(R.id.img);
        TextView tv_next = inflate.findViewById(R.id.tv_next);

        UIHelper.preventRepeatedClick(tv_next, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext,AnchorDetailActivity.class).putExtra("obj",common));
            }
        });

        // A size callback is supplied, but it ignores the reported width and height.
        GlideUtils.author(mContext,common.getEnter_pic(), img, 375, new GetXYImageviewCallBack() {
            @Override
            public void ImageXY(int width, int height) {

            }
        });
        return inflate;
    }

    @Override
    public void initClick() {

    }

    @Override
    public int setResLayout() {
        return R.layout.aty_anchor_apply;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }
}
