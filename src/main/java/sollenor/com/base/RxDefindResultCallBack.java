/*
 * Callback for single-object endpoints that also drives the UI. A loading indicator is shown on
 * start and hidden when onNext arrives, and the status code is routed to success, to a logout, or
 * to faile plus UIHelper.showMsg. transform takes the status and a message from the envelope and
 * parses data, or result, into T with Gson. The type used is the one passed in, or else the
 * subclass's type argument.
 */
package sollenor.com.base;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tamic.novate.callback.RxGenericsCallback;

import sollenor.com.utils.UIHelper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public abstract class RxDefindResultCallBack<T> extends RxGenericsCallback<T, ResponseBody> {
    private Type collectionType;

    /**
     * With this constructor, activity stays null and is still passed to showLoading.
     */
    public RxDefindResultCallBack() {
    }

    private Activity activity;

    public RxDefindResultCallBack(Activity mActivity) {
        this.activity = mActivity;
    }
    public RxDefindResultCallBack(Activity mActivity,Type collectionType) {
        this.collectionType=collectionType;
        this.activity = mActivity;
    }

    @Override
    public void onStart(Object tag) {
        super.onStart(tag);
        UIHelper.showLoading(activity);
    }

    @Override
    public T onHandleResponse(ResponseBody response) throws Exception {
        // 由于collectionType在构造时期不能获取，所以再次赋值
        if (collectionType == null) {
            collectionType = ((ParameterizedType) getClass().getGenericSuperclass())
                    .getActualTypeArguments()[0];
        }
        return transform(new String(response.bytes()),null);
    }

    @Override
    public T transform(String data,  Class classOftT) throws ClassCastException {
        Logger.e(data);
        try {
            JSONObject obj = new JSONObject(data);
            code= obj.optInt("status");
            msg= obj.optString("msg");



            if (TextUtils.isEmpty(msg)) {
                msg  = obj.optString("error");
            }

            if (TextUtils.isEmpty(msg)) {
                msg =obj.optString("message");
            }
            // optString returns the raw text of any value, so an object or array under data
            // reaches Gson as its JSON text. An absent data gives an empty string and falls back
            // to result.
            dataStr = obj.optString("data").toString();
            if (dataStr.isEmpty()){
                dataStr =obj.optString("result");
            }
            dataResponse = new Gson().fromJson(dataStr, collectionType);
        } catch (Exception e) {
            // Unlike the list callbacks, a parse failure is not rethrown; null is returned as the
            // result.
            e.printStackTrace();
            dataResponse = null;
        }
        return dataResponse;
    }
    public abstract  void success(String msg, T data);
    public abstract void faile(String msg);
    @Override
    public void onNext(Object tag, int statusCode, String message, T data) {
        // Hidden before dispatch, so every outcome, logout included, clears the indicator.
        UIHelper.hideLoading();
        switch (statusCode) {
            case Constan.PHPRequest.SUCCESS:
            // Either success code calls success. LOGINOUT logs out without calling faile. Any
            // other code calls faile and then shows the message.
            case Constan.PHPRequest.SUCCESS2: {
                success(message,data);
                break;
            }
            case Constan.PHPRequest.LOGINOUT: {
                UIHelper.loginOut();

                break;
            }
            default: {
                faile(message);
                UIHelper.showMsg(message);
            }
        }
    }
}
