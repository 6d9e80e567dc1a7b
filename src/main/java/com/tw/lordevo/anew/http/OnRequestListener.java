/*
 * Generic callback whose success receives an already typed result T; errors still carry a code and
 * message.
 */
package com.tw.lordevo.anew.http;

public interface OnRequestListener<T> {
    void onSuccess(T t);

    void onError(int code, String message);
}
