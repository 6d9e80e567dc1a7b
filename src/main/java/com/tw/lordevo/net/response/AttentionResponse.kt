/*
 * Carries a follower count, success code, error text and list of items.
 */
package com.tw.lordevo.net.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AttentionResponse<T>(
    var followers: Int,
    var success: Int,
    var error: String,
    var data: List<T>
)
