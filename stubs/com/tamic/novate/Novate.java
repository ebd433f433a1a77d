/*
 * Stand-in for Novate (com.tamic.novate, not served by any registry). Written from the app's
 * callers (sollenor.com.base.Api). It hands each request to OkHttp 3 with the builder's headers and
 * interceptor, off the main thread, and delivers every callback on the main thread with the path,
 * as the caller wrote it, as the tag. Logging and caching flags are accepted and not used.
 */
package com.tamic.novate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tamic.novate.callback.ResponseCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class Novate {
    /** One dispatcher and connection pool for every Novate. */
    private static final OkHttpClient SHARED = new OkHttpClient();

    private final OkHttpClient client;
    private final HttpUrl baseUrl;
    private final Map<String, String> headers;

    private Novate(OkHttpClient client, HttpUrl baseUrl, Map<String, String> headers) {
        this.client = client;
        this.baseUrl = baseUrl;
        this.headers = headers;
    }

    public void rxGet(String url, Map<String, ?> params, ResponseCallback callback) {
        start(url, callback);
        Request request;
        try {
            HttpUrl.Builder u = resolve(url).newBuilder();
            for (Map.Entry<String, ?> e : params.entrySet()) {
                u.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
            request = newRequest(u.build()).get().build();
        } catch (RuntimeException e) {
            fail(url, callback, new Throwable(String.valueOf(e.getMessage()), -1, e));
            return;
        }
        enqueue(url, request, callback);
    }

    public void rxPost(String url, Map<String, ?> params, ResponseCallback callback) {
        start(url, callback);
        Request request;
        try {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, ?> e : params.entrySet()) {
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
            request = newRequest(resolve(url)).post(form.build()).build();
        } catch (RuntimeException e) {
            fail(url, callback, new Throwable(String.valueOf(e.getMessage()), -1, e));
            return;
        }
        enqueue(url, request, callback);
    }

    public void upload(String url, RequestBody body, final rx.Subscriber subscriber) {
        final Request request;
        try {
            request = newRequest(resolve(url)).post(body).build();
        } catch (RuntimeException e) {
            final Throwable t = new Throwable(String.valueOf(e.getMessage()), -1, e);
            onMain(new Runnable() {
                @Override
                public void run() {
                    subscriber.onError(t);
                }
            });
            return;
        }
        call(request, new Reply() {
            @Override
            public void done(final ResponseBody body, final Throwable error) {
                if (error != null) {
                    subscriber.onError(error);
                    return;
                }
                try {
                    subscriber.onNext(body);
                } catch (RuntimeException e) {
                    Log.w("Novate", request.url().toString(), e);
                    subscriber.onError(new Throwable(String.valueOf(e.getMessage()), -1, e));
                    return;
                }
                subscriber.onCompleted();
            }
        });
    }

    /** "api/x" and "/api/x" both resolve to the same address when the base URL has no path. */
    private HttpUrl resolve(String url) {
        HttpUrl u = baseUrl.resolve(url);
        if (u == null) {
            throw new IllegalArgumentException("bad url: " + url);
        }
        return u;
    }

    private Request.Builder newRequest(HttpUrl url) {
        Request.Builder b = new Request.Builder().url(url);
        for (Map.Entry<String, String> e : headers.entrySet()) {
            b.header(e.getKey(), e.getValue());
        }
        return b;
    }

    private void start(final String tag, final ResponseCallback callback) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onStart(tag);
        } else {
            onMain(new Runnable() {
                @Override
                public void run() {
                    callback.onStart(tag);
                }
            });
        }
    }

    private void enqueue(final String tag, Request request, final ResponseCallback callback) {
        call(request, new Reply() {
            @Override
            public void done(ResponseBody body, Throwable error) {
                if (error != null) {
                    callback.onError(tag, error);
                    return;
                }
                Object result;
                try {
                    result = callback.onHandleResponse(body);
                    callback.onSuccess(tag, result);
                } catch (Exception e) {
                    Log.w("Novate", tag, e);
                    callback.onError(tag, new Throwable(String.valueOf(e.getMessage()), -1, e));
                }
            }
        });
    }

    private void fail(final String tag, final ResponseCallback callback, final Throwable error) {
        onMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(tag, error);
            }
        });
    }

    private interface Reply {
        /** On the main thread: a fully read body, or an error. */
        void done(ResponseBody body, Throwable error);
    }

    /** Runs the call on OkHttp's threads, reads the whole body there, and replies on the main thread. */
    private void call(Request request, final Reply reply) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(null, new Throwable(String.valueOf(e.getMessage()), -1, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody raw = response.body()) {
                    if (!response.isSuccessful()) {
                        post(null, new Throwable("HTTP " + response.code() + " " + response.message(),
                                response.code(), null));
                        return;
                    }
                    byte[] bytes = raw == null ? new byte[0] : raw.bytes();
                    post(ResponseBody.create(raw == null ? null : raw.contentType(), bytes), null);
                } catch (IOException e) {
                    post(null, new Throwable(String.valueOf(e.getMessage()), -1, e));
                }
            }

            private void post(final ResponseBody body, final Throwable error) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        reply.done(body, error);
                    }
                });
            }
        });
    }

    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static class Builder {
        private final OkHttpClient.Builder client = SHARED.newBuilder();
        private final Map<String, String> headers = new HashMap<>();
        private String baseUrl;

        /**
         * The context is ignored in this stub, unlike the library's builder, which keeps it, among
         * other things for the cache directory that addCache uses.
         */
        public Builder(Context context) {
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /** Seconds. */
        public Builder connectTimeout(int timeout) {
            client.connectTimeout(timeout, TimeUnit.SECONDS);
            return this;
        }

        public Builder writeTimeout(int timeout) {
            client.writeTimeout(timeout, TimeUnit.SECONDS);
            return this;
        }

        public Builder readTimeout(int timeout) {
            client.readTimeout(timeout, TimeUnit.SECONDS);
            return this;
        }

        public Builder addLog(boolean log) {
            return this;
        }

        public Builder addHeader(Map<String, ?> headers) {
            for (Map.Entry<String, ?> e : headers.entrySet()) {
                this.headers.put(e.getKey(), String.valueOf(e.getValue()));
            }
            return this;
        }

        public Builder addCache(boolean cache) {
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            client.addInterceptor(interceptor);
            return this;
        }

        public Novate build() {
            HttpUrl base = HttpUrl.parse(baseUrl);
            if (base == null) {
                throw new IllegalArgumentException("bad base url: " + baseUrl);
            }
            return new Novate(client.build(), base, headers);
        }
    }
}
