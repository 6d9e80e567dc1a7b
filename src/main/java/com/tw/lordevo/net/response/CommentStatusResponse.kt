/*
 * Pairs a numeric success code with one payload of type T.
 */
package com.tw.lordevo.net.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CommentStatusResponse<T>(
    var success: Int,
    var data: T
)
