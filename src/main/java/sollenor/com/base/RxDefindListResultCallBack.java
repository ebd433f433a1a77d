/*
 * Response callback for endpoints whose data field is itself a JSON array. onHandleResponse
 * resolves the element type, and transform takes the status, a message and the top-level limit
 * from the envelope. Gson then parses the array, or the result string when data is absent or
 * empty. The limit reaches subclasses as total through onMindNext.
 */
package sollenor.com.base;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tamic.novate.callback.RxGenericsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class RxDefindListResultCallBack<T> extends RxGenericsCallback<T,ResponseBody> {
    private Type collectionType;
    private int total=0;

    public RxDefindListResultCallBack() {
    }

    public RxDefindListResultCallBack(Type collectionType) {
        this.collectionType = collectionType;
    }




    @Override
    public T onHandleResponse(ResponseBody response) throws Exception {


        // 由于collectionType在构造时期不能获取，所以再次赋值
        if (collectionType == null) {
            collectionType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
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
            // The limit is read straight from the envelope, not from a nested wrapper, and is 0
            // when absent.
            total=obj.optInt("limit");
            if (TextUtils.isEmpty(msg)) {
                msg  = obj.optString("error");
            }

            if (TextUtils.isEmpty(msg)) {
                msg =obj.optString("message");
            }
            JSONArray dataArray = obj.optJSONArray("data");
            // An empty array is treated like a missing one, so {"data":[],"result":"[1]"} parses
            // result instead. If both are absent, dataStr is empty and Gson returns null.
            dataStr = (dataArray == null || dataArray.length() == 0) ? "" : dataArray.toString();
            if (dataStr.isEmpty()){
                dataStr =obj.optString("result");
            }
            dataResponse = new Gson().fromJson(dataStr, collectionType);
        } catch (Exception e) {
            // A failure is thrown on as a ClassCastException, so the caller gets onError instead
            // of a stale or null list.
            e.printStackTrace();
            dataResponse = null;
            ClassCastException failure = new ClassCastException(e.getMessage());
            failure.initCause(e);
            throw failure;
        }
        return dataResponse;
    }

    public  abstract void onMindNext(Object tag, int statusCode, String message, int total,T data);

    @Override
    public void onNext(Object tag, int statusCode, String message, T data) {
        // total is the limit from the most recent transform call.
        onMindNext(tag,statusCode,message,total,data);
    }
}
