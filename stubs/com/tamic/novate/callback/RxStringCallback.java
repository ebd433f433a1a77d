/*
 * Stand-in for Novate's RxStringCallback (the library is not served). Written from the app's
 * callers: gets the reply body as text.
 */
package com.tamic.novate.callback;

import okhttp3.ResponseBody;

public abstract class RxStringCallback extends ResponseCallback<String, ResponseBody> {

    @Override
    public String onHandleResponse(ResponseBody response) throws Exception {
        return response.string();
    }

    @Override
    public void onSuccess(Object tag, String result) {
        onNext(tag, result);
    }

    public abstract void onNext(Object tag, String response);
}
