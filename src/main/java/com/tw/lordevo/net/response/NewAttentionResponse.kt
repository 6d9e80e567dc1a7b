/*
 * Holds a follower count and an integer success code from a response.
 */
package com.tw.lordevo.net.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NewAttentionResponse(
	var followers: Int,
	var success: Int
)
