// Stand-in for OkGo's request base (com.lzy.net:okgo, not served): sends the request through the
// OkHttpClient given to OkGo on an io thread and calls the callback on the main thread. OkGo's
// common params go into the query of a GET and make the form body of a POST that has no body of
// its own. An answer other than 2xx, or a body the callback can't convert, ends in onError.
package com.lzy.okgo.request.base;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

public abstract class Request<T, R extends Request> {

    private final String url;
    private final String method;
    private Object tag;
    protected RequestBody requestBody;

    protected Request(String url, String method) {
        this.url = url;
        this.method = method;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    // Callback<? extends T>: the app also hands a StringCallback to OkGo.get(url) without naming T.
    public void execute(Callback<? extends T> callback) {
        send(callback);
    }

    private <V> void send(Callback<V> callback) {
        callback.onStart((Request) this);
        OkGo okGo = OkGo.getInstance();
        Observable.<V>create(emitter -> {
            try {
                Call call = okGo.getOkHttpClient().newCall(build(okGo.getCommonParams().urlParamsMap));
                emitter.setCancellable(call::cancel);
                try (okhttp3.Response response = call.execute()) {
                    if (!response.isSuccessful()) {
                        throw new IllegalStateException("HTTP " + response.code() + " " + response.message());
                    }
                    V body = callback.convertResponse(response);
                    if (body == null) {
                        throw new IllegalStateException("No body from " + url);
                    }
                    emitter.onNext(body);
                }
                emitter.onComplete();
            } catch (Throwable e) {
                emitter.tryOnError(e);
            }
        }).retry(okGo.getRetryCount(), e -> e instanceof IOException)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> callback.onSuccess(new Response<>(body)), e -> {
                    Log.w("OkGo", "request failed: " + url, e);
                    callback.onError(new Response<>(null));
                });
    }

    private okhttp3.Request build(Map<String, String> commonParams) {
        HttpUrl target = url == null ? null : HttpUrl.parse(url);
        if (target == null) {
            throw new IllegalArgumentException("Bad URL: " + url);
        }
        RequestBody body = requestBody;
        if ("GET".equals(method)) {
            HttpUrl.Builder query = target.newBuilder();
            for (Map.Entry<String, String> e : commonParams.entrySet()) {
                query.addQueryParameter(e.getKey(), e.getValue());
            }
            target = query.build();
        } else if (body == null) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : commonParams.entrySet()) {
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            body = form.build();
        }
        return new okhttp3.Request.Builder().url(target).method(method, body).tag(tag).build();
    }
}
