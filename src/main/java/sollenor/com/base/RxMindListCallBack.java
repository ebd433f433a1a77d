/*
 * Callback for endpoints whose list sits in a data array, or in a result array when data is
 * missing or empty. onHandleResponse resolves the target type, logs the raw body and calls
 * transform. transform fills the status and message from the envelope and parses the array with a
 * shared Gson that reads String fields leniently. Parse failures surface as a ClassCastException
 * that carries the original cause.
 */
package sollenor.com.base;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.tamic.novate.callback.RxGenericsCallback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public  abstract class RxMindListCallBack<T> extends RxGenericsCallback<T,ResponseBody> {



    private Type collectionType;

    /**
     * Static and stateless, so one instance serves every callback. When reading a String, JSON
     * null becomes "", a boolean becomes its text, and anything else goes through nextString,
     * which also accepts numbers, so 12 becomes "12".
     */
    private static final Gson NULL_STRING_GSON = new GsonBuilder()
            .registerTypeAdapter(String.class, new TypeAdapter<String>() {
                @Override
                public void write(JsonWriter out, String value) throws IOException {
                    out.value(value);
                }

                @Override
                public String read(JsonReader in) throws IOException {
                    JsonToken token = in.peek();
                    if (token == JsonToken.NULL) {
                        in.nextNull();
                        return "";
                    }
                    if (token == JsonToken.BOOLEAN) {
                        return Boolean.toString(in.nextBoolean());
                    }
                    return in.nextString();
                }
            })
            .create();

    public RxMindListCallBack() {
    }


    public RxMindListCallBack(Type collectionType) {
        this.collectionType = collectionType;
    }


    @Override
    public T onHandleResponse(ResponseBody response) throws Exception {

        // 由于collectionType在构造时期不能获取，所以再次赋值
        if (collectionType == null) {
            // Needs a direct subclass with a concrete type argument when no type was passed in.
            collectionType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }
        String dataStr = new String(response.bytes());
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

            JSONArray dataArr = obj.optJSONArray("data");
            // result replaces data only when it is an array. {"data":[],"result":[{...}]} parses
            // result, while {"data":[]} keeps the empty array and yields an empty list. If both
            // are missing, dataStr is "" and Gson returns null.
            if (dataArr == null || dataArr.length() == 0){
                JSONArray resultArr = obj.optJSONArray("result");
                if (resultArr != null) {
                    dataArr = resultArr;
                }
            }
            dataStr = dataArr == null ? "" : dataArr.toString();
            // Null string values are read as empty strings; other nulls stay null.
            String dd =dataStr;
            dataResponse = NULL_STRING_GSON.fromJson(dd, collectionType);
        } catch (Exception e) {
            e.printStackTrace();
            dataResponse = null;
            // Wrapped in the exception type that transform declares, with the cause kept.
            ClassCastException failure = new ClassCastException(e.getMessage());
            failure.initCause(e);
            throw failure;
        }
        return dataResponse;
    }

}
