// Stand-in for RxEasyHttp's UIProgressResponseCallBack (com.zhouyou:rxeasyhttp, not served): told on
// the main thread how much of an uploaded file has been sent.
package com.zhouyou.http.body;

public abstract class UIProgressResponseCallBack {

    public abstract void onUIResponseProgress(long bytesRead, long contentLength, boolean done);
}
