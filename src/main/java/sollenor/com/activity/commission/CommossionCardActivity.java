/*
 * Requests the share picture through Api.picture and keeps its address in pic. initView shows the
 * invite code from the id extra and hands pic to GlideUtils. The save button passes pic to
 * UIHelper.showShareBitmap.
 */
package sollenor.com.activity.commission;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tamic.novate.callback.RxStringCallback;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.callback.HttpState;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.UIHelper;

import java.util.Map;

/**
 * Invitation card: the share picture from api/spread/picture (data.pic) and the user's id (extra
 * "id") as the invite code; extra "name" is the title. The button opens the picture's save dialog.
 */
public class CommossionCardActivity extends BaseCordinActivity {
    /**
     * Null until the picture reply succeeds.
     */
    private String pic;

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_commission_card;
    }

    @Override
    public void allowData() {
        statusLayoutManager.showLoading();
        new Api(mContext).picture(new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                UIHelper.FormatHttp(response, new HttpState() {
                    @Override
                    public void Success(String msg, Map<String, Object> map) {
                        // String concatenation stores a missing pic key as the text "null".
                        pic = map.get("pic") + "";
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

            }
        });
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        // The title comes from the name extra. A missing id extra shows as 邀请码：null.
        setTitle(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.tv_code)).setText("邀请码：" + getIntent().getStringExtra("id"));
        // Passes pic as it stands when initView runs, together with R.drawable.df.
        GlideUtils.into(mContext, pic, (ImageView) findViewById(R.id.img_card), R.drawable.df);
    }

    @Override
    public void initClick() {
        UIHelper.preventRepeatedClick(findViewById(R.id.tv_save), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses pic as it stands at click time.
                UIHelper.showShareBitmap(mContext, pic);
            }
        });
    }
}
