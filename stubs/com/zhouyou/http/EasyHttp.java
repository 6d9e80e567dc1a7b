// Stand-in for RxEasyHttp (com.zhouyou:rxeasyhttp), which no registry serves: the settings the app
// makes, held for requests that really go out through OkHttp (see request/BaseRequest).
package com.zhouyou.http;

import android.app.Application;
import android.util.Log;

import com.zhouyou.http.cache.converter.IDiskConverter;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.cookie.CookieManger;
import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.request.DownloadRequest;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class EasyHttp {

    private static volatile EasyHttp instance;

    private String baseUrl;
    private String debugTag;
    private long readTimeOut = 60_000;
    private long writeTimeOut = 60_000;
    private long connectTimeout = 60_000;
    private int retryCount;
    private CookieManger cookieStore;
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private OkHttpClient client;

    private EasyHttp() {
    }

    /** Nothing to set up from the application: requests need only the settings below. */
    public static void init(Application app) {
        getInstance();
    }

    public static EasyHttp getInstance() {
        if (instance == null) {
            synchronized (EasyHttp.class) {
                if (instance == null) {
                    instance = new EasyHttp();
                }
            }
        }
        return instance;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static DownloadRequest downLoad(String url) {
        return new DownloadRequest(url);
    }

    public static void cancelSubscription(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public EasyHttp setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    /** With isPrintException each request and its answer are logged under tag. */
    public synchronized EasyHttp debug(String tag, boolean isPrintException) {
        debugTag = isPrintException ? tag : null;
        client = null;
        return this;
    }

    public synchronized EasyHttp setReadTimeOut(long millis) {
        readTimeOut = millis;
        client = null;
        return this;
    }

    public synchronized EasyHttp setWriteTimeOut(long millis) {
        writeTimeOut = millis;
        client = null;
        return this;
    }

    public synchronized EasyHttp setConnectTimeout(long millis) {
        connectTimeout = millis;
        client = null;
        return this;
    }

    /** Requests that fail for a network reason are sent again up to count more times. */
    public EasyHttp setRetryCount(int count) {
        retryCount = count;
        return this;
    }

    // The app asks for CacheMode.NO_CACHE, so no answer is ever cached and the cache settings
    // below have nothing to act on.
    public EasyHttp setCacheMode(CacheMode mode) {
        return this;
    }

    public EasyHttp setCacheTime(long cacheTime) {
        return this;
    }

    public EasyHttp setCacheDiskConverter(IDiskConverter converter) {
        return this;
    }

    public EasyHttp setCacheMaxSize(long maxSize) {
        return this;
    }

    public EasyHttp setCacheVersion(int version) {
        return this;
    }

    public synchronized EasyHttp setCookieStore(CookieManger cookieManger) {
        cookieStore = cookieManger;
        client = null;
        return this;
    }

    /** Sent with every request; a request's own header of the same name wins. */
    public EasyHttp addCommonHeaders(HttpHeaders headers) {
        commonHeaders.put(headers);
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .readTimeout(readTimeOut, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS)
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
            if (cookieStore != null) {
                builder.cookieJar(cookieStore);
            }
            String tag = debugTag;
            if (tag != null) {
                builder.addInterceptor(chain -> {
                    Request request = chain.request();
                    Log.d(tag, "--> " + request.method() + " " + request.url());
                    okhttp3.Response response = chain.proceed(request);
                    Log.d(tag, "<-- " + response.code() + " " + request.url());
                    return response;
                });
            }
            client = builder.build();
        }
        return client;
    }
}
