// Stand-in for RxEasyHttp's ApiException (com.zhouyou:rxeasyhttp, not served): why a request failed,
// as a code the app's NetCodeUtils reads: the HTTP status for an answer other than 2xx, else
// UNKNOWN (1000), NETWORK_ERROR (1002: no connection to the host), TIMEOUT_ERROR (1005) or
// IO_ERROR (1009: the connection broke).
package com.zhouyou.http.exception;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ApiException extends Exception {

    public static final int UNKNOWN = 1000;
    public static final int NETWORK_ERROR = 1002;
    public static final int TIMEOUT_ERROR = 1005;
    public static final int IO_ERROR = 1009;

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public static ApiException handleException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        int code;
        if (e instanceof SocketTimeoutException) {
            code = TIMEOUT_ERROR;
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            code = NETWORK_ERROR;
        } else if (e instanceof IOException) {
            code = IO_ERROR;
        } else {
            code = UNKNOWN;
        }
        return new ApiException(code, e.getMessage() != null ? e.getMessage() : e.toString());
    }

    public int getCode() {
        return code;
    }
}
