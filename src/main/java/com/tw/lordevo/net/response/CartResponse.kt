package com.tw.lordevo.net.response

import com.squareup.moshi.JsonClass

/**
 * datas is required and must not be null when parsed.
 */
@JsonClass(generateAdapter = true)
class CartResponse<T>(
    var datas: List<T>
)
