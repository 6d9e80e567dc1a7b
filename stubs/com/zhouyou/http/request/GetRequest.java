// Stand-in for RxEasyHttp's GetRequest (com.zhouyou:rxeasyhttp, not served): a GET, see BaseRequest.
package com.zhouyou.http.request;

import com.zhouyou.http.callback.SimpleCallBack;

import io.reactivex.disposables.Disposable;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    public <T> Disposable execute(SimpleCallBack<T> callBack) {
        return execute("GET", null, callBack);
    }
}
