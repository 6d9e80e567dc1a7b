// Stand-in for RxEasyHttp's request base (com.zhouyou:rxeasyhttp, not served): sends the request
// through OkHttp on an io thread to the URL resolved against EasyHttp's base URL (an absolute URL
// stays as it is), with the common headers and then this request's own, and hands the answer to
// the main thread. Disposing the returned Disposable cancels the call and drops its callbacks.
package com.zhouyou.http.request;

import android.util.Log;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpHeaders;

import java.io.IOException;
import java.util.Map;

import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class BaseRequest<R extends BaseRequest<R>> {

    interface BodyReader<V> {
        void read(ResponseBody body, Emitter<V> out) throws IOException;
    }

    private final String url;
    private final HttpHeaders headers = new HttpHeaders();

    BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    private Request build(String method, RequestBody body) throws ApiException {
        EasyHttp http = EasyHttp.getInstance();
        HttpUrl base = http.getBaseUrl() == null ? null : HttpUrl.parse(http.getBaseUrl());
        HttpUrl target = url == null ? null : base != null ? base.resolve(url) : HttpUrl.parse(url);
        if (target == null) {
            throw new ApiException(ApiException.UNKNOWN, "Bad URL: " + url);
        }
        Request.Builder builder = new Request.Builder().url(target).method(method, body);
        for (Map.Entry<String, String> e : http.getCommonHeaders().headersMap.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        return builder.build();
    }

    /** A failed answer (not 2xx) ends in an ApiException with the HTTP status as its code. */
    <V> Observable<V> send(String method, RequestBody body, BodyReader<V> reader) {
        EasyHttp http = EasyHttp.getInstance();
        return Observable.<V>create(emitter -> {
            try {
                Call call = http.getOkHttpClient().newCall(build(method, body));
                emitter.setCancellable(call::cancel);
                try (Response response = call.execute()) {
                    if (!response.isSuccessful()) {
                        throw new ApiException(response.code(), response.message());
                    }
                    reader.read(response.body(), emitter);
                }
                emitter.onComplete();
            } catch (Exception e) {
                emitter.tryOnError(e);
            }
        }).retry(http.getRetryCount(), e -> e instanceof IOException)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    static ApiException toApiException(Throwable e) {
        Log.w("EasyHttp", "request failed", e);
        return ApiException.handleException(e);
    }

    @SuppressWarnings("unchecked")
    <T> Disposable execute(String method, RequestBody body, SimpleCallBack<T> callBack) {
        return send(method, body, (BodyReader<String>) (b, out) -> out.onNext(b.string()))
                .subscribe(text -> callBack.onSuccess((T) text),
                        e -> callBack.onError(toApiException(e)));
    }
}
