/*
 * Holds an integer success code together with a data payload of generic type T.
 */
package com.tw.lordevo.net.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CommunityDetailResponse<T>(
	var success: Int,
	var data: T
)
