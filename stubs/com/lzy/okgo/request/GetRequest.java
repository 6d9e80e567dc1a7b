// Stand-in for OkGo's GetRequest (com.lzy.net:okgo, not served): a GET, see request/base/Request.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url, "GET");
    }
}
