// Stand-in for RxEasyHttp's SimpleCallBack (com.zhouyou:rxeasyhttp, not served): answer of a request,
// called on the main thread. The app's callbacks all take String: T receives the body text.
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

public abstract class SimpleCallBack<T> {

    public abstract void onSuccess(T t);

    public abstract void onError(ApiException e);
}
