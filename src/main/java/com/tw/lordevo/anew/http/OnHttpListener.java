/*
 * Callback pair for a request: success gets the result as a String, and error gets a code and
 * message.
 */
package com.tw.lordevo.anew.http;

public interface OnHttpListener {
    void onSuccess(String result);

    void onError(int code, String message);
}
