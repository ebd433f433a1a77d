/*
 * OkHttp interceptor that logs the parameter names of POST form bodies and then passes the request
 * on. For a FormBody it copies each already-encoded name and value into a new FormBody, so the
 * body sent has the same pairs in the same order. Other methods and body types go through
 * unchanged.
 */
package sollenor.com.base;

import android.util.Log;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

public class LogInterceptor implements Interceptor {
    public MediaType FORM_CONTENT_TYPE = MediaType.parse("application/json;charset=UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String json = "";
        // Compares with the exact upper-case method string; bodies such as JSON are not FormBody
        // and skip the loop.
        if (request.method().equals("POST")) {
            if (request.body() instanceof FormBody) {
                FormBody.Builder bodyBuilder = new FormBody.Builder();
                FormBody formBody = (FormBody) request.body();

                for (int i = 0; i < formBody.size(); i++) {
                    json += formBody.name(i) + "=" + formBody.value(i)+"&";
                    // 只记录参数名，避免密码、token 等写入日志
                    Log.e("请求参数",formBody.name(i));
                    // addEncoded takes the encoded forms, so values are not encoded a second time.
                    bodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                }

                formBody = bodyBuilder
                        .build();


                request = request.newBuilder()
                        .post(formBody)
                        .build();
            }
        }
        return chain.proceed(request);
    }

}
