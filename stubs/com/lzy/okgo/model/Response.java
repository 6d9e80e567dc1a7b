// Stand-in for OkGo's Response (com.lzy.net:okgo, not served): the converted body of an answer,
// null when the request failed.
package com.lzy.okgo.model;

public class Response<T> {

    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
