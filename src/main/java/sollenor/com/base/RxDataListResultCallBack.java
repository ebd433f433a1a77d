/*
 * Response callback for list endpoints whose data object wraps the list. onHandleResponse resolves
 * the target type, reads the body as text and hands it to transform. transform takes the status
 * and a message from the envelope, unwraps the inner list and parses it with Gson. The wrapper's
 * limit is kept in total and passed to subclasses, together with the parsed list, through
 * onMindNext.
 */
package sollenor.com.base;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tamic.novate.callback.RxGenericsCallback;

import sollenor.com.domain.PHPResultList;
import sollenor.com.utils.JsonUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public  abstract class RxDataListResultCallBack<T> extends RxGenericsCallback<T,ResponseBody> {
    private Type collectionType;
    private int total=0;

    public RxDataListResultCallBack() {
    }

    public RxDataListResultCallBack(Type collectionType) {
        this.collectionType = collectionType;
    }




    @Override
    public T onHandleResponse(ResponseBody response) throws Exception {


        // 由于collectionType在构造时期不能获取，所以再次赋值
        if (collectionType == null) {
            // When no type was given, T is read from the subclass's generic superclass. This needs
            // a direct subclass with a concrete type argument, such as new
            // RxDataListResultCallBack<List<Item>>(){...}; otherwise the cast or the index fails.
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

            // The message falls back from msg to error to message, and the first non-empty one
            // wins.
            if (TextUtils.isEmpty(msg)) {
               msg  = obj.optString("error");
            }

            if (TextUtils.isEmpty(msg)) {
                msg =obj.optString("message");
            }


            // An object under data wins; otherwise the string under result is used.
            dataStr = obj.optJSONObject("data") == null ? "" : obj.optJSONObject("data").toString();
            if (dataStr.isEmpty()){
                dataStr =obj.optString("result");
            }

            // Starts as "[]" so that a missing payload parses as an empty collection when
            // collectionType is a list type.
            String resultdata ="[]";
            if(!TextUtils.isEmpty(dataStr)){
                PHPResultList mindResultList = JsonUtil.toObject(dataStr,PHPResultList.class);
                total=mindResultList.getLimit();
                // The data list is preferred over lists; if both are null the result stays "[]".
                if(mindResultList.getData()!=null){
                    resultdata=JsonUtil.toJsonString(mindResultList.getData());
                }else if(mindResultList.getLists()!=null){
                    resultdata=JsonUtil.toJsonString(mindResultList.getLists());
                }
            }
            dataResponse = new Gson().fromJson(resultdata, collectionType);

        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure is rethrown wrapped in a RuntimeException.
            throw new RuntimeException(e);
        }
        return dataResponse;
    }

    public  abstract void onMindNext(Object tag, int statusCode, String message, int total,T data);

    @Override
    public void onNext(Object tag, int statusCode, String message, T data) {
        // total is the value left by the most recent transform call.
        onMindNext(tag,statusCode,message,total,data);
    }
}
