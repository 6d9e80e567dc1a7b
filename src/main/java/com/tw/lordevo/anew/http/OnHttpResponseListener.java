/*
 * Like OnHttpListener, except that success receives the raw OkHttp Response instead of a string.
 */
package com.tw.lordevo.anew.http;

import okhttp3.Response;

public interface OnHttpResponseListener {
    void onSuccess(Response response);

    void onError(int code, String message);
}
