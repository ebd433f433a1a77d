/*
 * Stand-in for Novate's ResponseCallback (the library is not served). Written from the app's
 * callers. Novate calls, on the main thread: onStart(tag), then onHandleResponse(body) and
 * onSuccess(tag, result); an exception in those, or a failed request, goes to onError(tag, e).
 */
package com.tamic.novate.callback;

import com.tamic.novate.Throwable;

public abstract class ResponseCallback<T, E> {

    public void onStart(Object tag) {
    }

    public abstract T onHandleResponse(E response) throws Exception;

    /** Hands the result of onHandleResponse to the subclass's own onNext. */
    public abstract void onSuccess(Object tag, T result);

    public abstract void onError(Object tag, Throwable e);

    public abstract void onCancel(Object tag, Throwable e);
}
