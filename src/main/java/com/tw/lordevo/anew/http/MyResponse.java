package com.tw.lordevo.anew.http;

import com.tw.lordevo.net.BaseResponse;

/**
 * The EasyHttpWrapper envelope {success, error, data}: the same shape as {@link BaseResponse}.
 */
public class MyResponse<T> extends BaseResponse<T> {

    public MyResponse() {
        super(0, "", null);
    }
}
