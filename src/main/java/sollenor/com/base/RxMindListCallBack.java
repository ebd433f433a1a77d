package sollenor.com.base;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.tamic.novate.callback.RxGenericsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * List callback that passes the "data" array to Gson after rewriting nulls.
 */
public  abstract class RxMindListCallBack<T> extends RxGenericsCallback<T,ResponseBody> {



    private Type collectionType;

    public RxMindListCallBack() {
    }


    public RxMindListCallBack(Type collectionType) {
        this.collectionType = collectionType;
    }


    @Override
    public T onHandleResponse(ResponseBody response) throws Exception {

        // 由于collectionType在构造时期不能获取，所以再次赋值
        if (collectionType == null) {
            collectionType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }
        String dataStr = new String(response.bytes());
        // The raw body is logged under tag "Novate" before parsing.
        Log.d("Novate", dataStr);
        return transform(dataStr,null);
    }




    @Override
    public T transform(String data,  Class classOftT) throws ClassCastException {
        Log.e("xxx",data);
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

            dataStr = obj.optJSONArray("data").toString();
            if (dataStr.isEmpty()){
                // An empty "data" array falls back to the "result" array.
                dataStr =obj.optJSONArray("result").toString();
            }
            // The replacement is textual, e.g. {"a":null} becomes {"a":""}, and "null" inside
            // string values is rewritten too.
            String dd =dataStr.replace("null","\"\"");
            dataResponse = new Gson().fromJson(dd, collectionType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataResponse;
    }

}
