package com.tw.lordevo.net.exception

/**
 *  请求错误状态码
 */
object ErrorStatus {
    //响应成功
    const val SUCCESS = 0

    //未知错误
    @JvmField
    var UNKNOWN_ERROR = 1002

    //服务器内部错误
    @JvmField
    var SERVER_ERROR = 1003

    //网络问题
    @JvmField
    var NETWORK_ERROR = 1004

    //API解析错误
    const val API_ERROR = 1005
}
