/*
 * Stand-in for Novate's RxGenericsCallback (the library is not served). Written from the app's
 * subclasses: their onHandleResponse/transform fill code, msg, dataStr and dataResponse, which
 * are then handed to onNext(tag, code, msg, result).
 */
package com.tamic.novate.callback;

public abstract class RxGenericsCallback<T, E> extends ResponseCallback<T, E> {
    protected int code;
    protected String msg;
    protected String dataStr;
    protected T dataResponse;

    public abstract T transform(String data, Class clazz) throws ClassCastException;

    @Override
    public void onSuccess(Object tag, T result) {
        onNext(tag, code, msg, result);
    }

    public abstract void onNext(Object tag, int code, String msg, T data);
}
