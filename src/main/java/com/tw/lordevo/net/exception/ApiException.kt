/*
 * Runtime exception with an optional status code; the message-only constructor leaves the code
 * null.
 */
package com.tw.lordevo.net.exception

/**
 *  自定义Http请求相关异常
 *
 */
class ApiException : RuntimeException {
    //异常状态码
    private var code: Int? = null

    constructor(throwable: Throwable, code: Int) : super(throwable) {
        this.code = code
    }

    constructor(message: String) : super(Throwable(message))

}
