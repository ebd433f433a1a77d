/*
 * Edits the shop notice and saves it to the server. allowData stores the caller's "keyword" extra,
 * and initView prefills the text field with it, so the prefill only appears if allowData has
 * already run. The save button sends the trimmed text through Api.storeNotice. On a success reply
 * the screen posts a "store" event and closes. A failure reply or a network error shows a snackbar
 * and keeps the screen open, so the user can retry.
 */
package sollenor.com.store;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.shadow.ShadowTextView;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.callback.HttpState;
import sollenor.com.domain.MessageEven;
import sollenor.com.utils.UIHelper;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EditShopNoticeActivity extends BaseCordinActivity {


    /**
     * Current notice text passed in by the caller; null when the extra is absent.
     */
    private String keyword;

    @Override
    public void allowData() {
        keyword = getIntent().getStringExtra("keyword");
        // No request is needed before showing the form, so the content state is shown straight
        // away.
        statusLayoutManager.showContent();

    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("店铺公告");
        // A null or empty extra leaves the field at its layout default.
        if (!TextUtils.isEmpty(keyword)){
            edContent.setText(keyword);
        }
    }

    @Override
    public void initClick() {
        UIHelper.preventRepeatedClick(tvNext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String notice = edContent.getText().toString().trim();
                // Input is trimmed first, so whitespace-only text counts as empty, shows the
                // prompt and sends nothing.
                if (TextUtils.isEmpty(notice)) {
                    UIHelper.showSnackMsg("请输入店铺公告", fl_main);
                    return;
                }
                new Api(mContext).storeNotice(notice, new RxStringCallback() {
                    @Override
                    public void onNext(Object tag, String response) {
                        // The raw response string goes to UIHelper.FormatHttp, which reports back
                        // through Success or Fail below.
                        UIHelper.FormatHttp(response, new HttpState() {
                            @Override
                            public void Success(String msg, Map<String, Object> data) {
                                // The event carries no payload, only the "store" key; it is posted
                                // before finish so it goes out even as the screen closes.
                                EventBus.getDefault().post(new MessageEven("store", null));
                                finish();
                            }

                            @Override
                            public void Fail(String msg) {
                                UIHelper.showSnackMsg(msg, fl_main);
                            }
                        });
                    }

                    @Override
                    public void onError(Object tag, com.tamic.novate.Throwable e) {
                        UIHelper.showSnackMsg("保存失败，请检查网络后重试", fl_main);
                    }

                    // A cancelled request shows no message and leaves the form as it is.
                    @Override
                    public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                    }
                });
            }
        });
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_editnotice;
    }

    /**
     * These fields are filled by EditShopNoticeActivity_ViewBinding and cleared again by its
     * unbind.
     */
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.tv_next)
    ShadowTextView tvNext;
}
