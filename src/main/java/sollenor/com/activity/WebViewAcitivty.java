package sollenor.com.activity;

import com.tamic.novate.callback.RxStringCallback;

import sollenor.com.base.Api;
import sollenor.com.callback.HttpState;
import sollenor.com.second.base.NewWebViewAcitivty;
import sollenor.com.utils.UIHelper;

import java.util.Map;

/**
 * Shows an agreement fetched from the backend. Extra "type": 1 the privacy policy, 2 the user
 * agreement, 3 the store entry agreement. The reply's data.content (HTML) and the title are handed
 * to NewWebViewAcitivty as its "content" and "name" extras before the content is shown.
 */
public class WebViewAcitivty extends NewWebViewAcitivty {

    @Override
    public void allowData() {
        statusLayoutManager.showLoading();
        int type = getIntent().getIntExtra("type", 0);
        RxStringCallback callback = new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                UIHelper.FormatHttp(response, new HttpState() {
                    @Override
                    public void Success(String msg, Map<String, Object> map) {
                        getIntent().putExtra("content", map == null ? "" : map.get("content") + "");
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
        };
        Api api = new Api(mContext);
        if (type == 1) {
            getIntent().putExtra("name", "隐私政策");
            api.yinsi(callback);
        } else if (type == 2) {
            getIntent().putExtra("name", "用户协议");
            api.reg(callback);
        } else {
            getIntent().putExtra("name", "店铺入驻说明");
            api.xieyi(callback);
        }
    }
}
