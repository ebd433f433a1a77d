/*
 * Shows an application form for a shared live room. On load, allowData calls applyShareLiveRoom
 * with empty arguments; if the reply has a data map, its "pic" URL goes into the header image, and
 * the image view is resized to screen width. The submit button sends the user id, name and mobile
 * to the same endpoint, but only when the stored "login" flag is true and both fields are
 * non-empty. A success status closes the screen.
 */
package sollenor.com.second.user.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.tamic.novate.callback.RxStringCallback;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.callback.GlideLoadBitmapCallback;
import sollenor.com.domain.UserInfo;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.SharePreferenceUtils;
import sollenor.com.utils.UIHelper;

import java.util.Map;

public class UserOfflineStoreApplyActivity extends BaseCordinActivity {


    @BindView(R.id.img_bg)
    ImageView img_bg;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    @Override
    public int setResLayout() {
        return R.layout.new_user_offline_store_apply_activity;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void allowData() {
        // Content is shown before the request returns, so the form can be used even if the image
        // never loads; error and cancel are ignored for this request.
        statusLayoutManager.showContent();
        new Api(mContext).applyShareLiveRoom("","","","", new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                Map<String, Object> map = JsonUtil.toMap(response);
                // Unchecked cast; a response without a "data" object leaves data null, and
                // no background image is loaded then.
                Map<String, Object> data = (Map<String, Object>) map.get("data");
                if (data == null) {
                    return;
                }

                GlideUtils.wrapImg(mContext, "" + data.get("pic"), img_bg, new GlideLoadBitmapCallback() {
                    @Override
                    public void getBitmapCallback(Bitmap bitmap) {

                        // scale the image to screen width, keeping its aspect ratio
                        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                        Display display = wm.getDefaultDisplay();

                        // Copies the view's current width and height into LinearLayout params,
                        // then overrides both below.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(img_bg.getLayoutParams());
                        layoutParams.width = display.getWidth();
                        // Integer arithmetic multiplies before dividing. Example: on a
                        // 1080-pixel-wide screen, a 750×1500 bitmap gives 1080*1500/750 = 2160
                        // pixels of height.
                        layoutParams.height = display.getWidth() * bitmap.getHeight() / bitmap.getWidth();
                        img_bg.setLayoutParams(layoutParams);

                    }
                });
            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable errorMsg) {

            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable errorMsg) {

            }
        });
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("共享直播间");
    }

    @Override
    public void initClick() {

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raw text is taken without trimming, so input made only of spaces counts as
                // filled.
                String mobile = et_mobile.getText().toString();
                String name = et_name.getText().toString();
                String userId = "";
                // When the "login" flag is false or absent, a click does nothing and shows no
                // message.
                if (SharePreferenceUtils.getBoolean(mContext, "login", false)) {


                    // The stored user object supplies the id, which is turned into a string by
                    // concatenation.
                    UserInfo user = (UserInfo) SharePreferenceUtils.getObject(mContext, "user");
                    userId = "" + user.getId();
                    // equalsIgnoreCase("") works here only as an emptiness test; if either field
                    // is empty, the required-fields message is shown.
                    if (!name.equalsIgnoreCase("") &&!mobile.equalsIgnoreCase("")){
                        // Same endpoint as the page load, now with user id, name and mobile; the
                        // reply's message is shown, and the form closes when it succeeds.
                        new Api(mContext).applyShareLiveRoom(userId, name, mobile,"",new RxStringCallback() {
                            @Override
                            public void onNext(Object tag, String response) {
                                Map<String, Object> map = JsonUtil.toMap(response);
                                UIHelper.showMsg("" + map.get("msg"));
                                // status is unboxed and compared with the success constant; any
                                // other status only shows the message and keeps the form open.
                                if (Constan.PHPRequest.SUCCESS == (Integer) map.get("status")) {
                                    finish();
                                }
                            }

                            @Override
                            public void onError(Object tag, com.tamic.novate.Throwable errorMsg) {
                                // Request failures show the error's message text.
                                UIHelper.showMsg("" + errorMsg.getMessage());
                            }

                            @Override
                            public void onCancel(Object tag, com.tamic.novate.Throwable errorMsg) { }
                        });
                    }else {
                        UIHelper.showMsg("姓名手机号为必填项");
                    }
                }
            }
        });
    }
}
