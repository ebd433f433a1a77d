/*
 * Shows the current user's referrer when one exists, or else a field where a referrer ID can be
 * entered and submitted. allowData requests parentuid and stores the response map and has_parent
 * in fields. initView reads those same fields to choose between the referrer panel and the no-data
 * panel, so the panel depends on what allowData has set when initView runs. The submit button
 * sends the entered ID with Api.parent, shows the server's message, and closes the screen on
 * success.
 */
package sollenor.com.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tamic.novate.callback.RxStringCallback;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.callback.HttpState;
import sollenor.com.domain.RestFul;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import java.util.Map;

public class MyRecommendActivity extends BaseCordinActivity {

    @BindView(R.id.img)
    RoundedImageView img;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ed_content)
    EditText ed_content;
    @BindView(R.id.tv_next)
    TextView tv_next;
    /**
     * Response data from parentuid. It is read in initView only when has_parent is TRUE.
     */
    private Map<String, Object> map;
    /**
     * Boxed, so it stays null until a successful response sets it.
     */
    private Boolean has_parent;
    private JSONObject parent;

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_murecommend;
    }

    @Override
    public void allowData() {
        statusLayoutManager.showLoading();
        new Api(mContext).parentuid(new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                RestFul mRestFul = JsonUtil.toObject(response, RestFul.class);
                if (mRestFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                    map = JsonUtil.toMap(mRestFul.getData());
                    // The response's "has_parent" entry is cast to Boolean. A missing key leaves
                    // null here.
                    has_parent = (Boolean) map.get("has_parent");
                    statusLayoutManager.showContent();
                } else {
                    // On a non-200 status the loading view is dismissed and a message is shown.
                    statusLayoutManager.showContent();
                    UIHelper.showMsg("加载失败");
                }
            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {
                // Errors also drop the loading view, so the empty-referrer layout stays usable for
                // entering an ID.
                statusLayoutManager.showContent();
                UIHelper.showMsg("网络错误");
            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

            }
        });
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("我的推荐");
        // has_parent stays null when the parentuid request failed, which is treated as no
        // referrer.
        if (Boolean.TRUE.equals(has_parent)) {
            ll_parent.setVisibility(View.VISIBLE);
            ll_no_data.setVisibility(View.GONE);
            // The "parent" object supplies avatar, nickname and parent_uid. String concatenation
            // turns a missing nickname or parent_uid into the text "null".
            parent = (JSONObject) map.get("parent");
            GlideUtils.into(mContext, (String) parent.get("avatar"), img, R.drawable.df);
            tv_name.setText(parent.get("nickname") + "");
            tv_id.setText(parent.get("parent_uid") + "");
        } else {
            ll_parent.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initClick() {
        // The submit listener is registered through UIHelper.preventRepeatedClick rather than
        // attached directly.
        UIHelper.preventRepeatedClick(tv_next, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String uid = ed_content.getText().toString().trim();
                // An ID that is empty after trimming shows a prompt and sends no request.
                if (TextUtils.isEmpty(uid)) {
                    UIHelper.showMsg("请输入推荐人ID");
                    return;
                }
                new Api(mContext).parent(uid, new RxStringCallback() {
                    @Override
                    public void onNext(Object tag, String response) {
                        // FormatHttp parses the response and passes the server message to either
                        // Fail or Success.
                        UIHelper.FormatHttp(response, new HttpState() {
                            @Override
                            public void Fail(String message) {
                                UIHelper.showMsg(message);
                            }

                            @Override
                            public void Success(String message, Map<String, Object> map) {
                                UIHelper.showMsg(message);
                                // The screen closes only on success. On failure it stays open so
                                // the ID can be corrected and sent again.
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onError(Object tag, com.tamic.novate.Throwable e) {
                        // A network error only shows a message and keeps the screen open.
                        UIHelper.showMsg("网络错误");
                    }

                    @Override
                    public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                    }
                });
            }
        });
    }
}
