/*
 * Holds a numeric success code alongside a single payload of type T.
 */
package com.tw.lordevo.net.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CommunityCenterResponse<T>(
    var success: Int,
    var data: T
)
