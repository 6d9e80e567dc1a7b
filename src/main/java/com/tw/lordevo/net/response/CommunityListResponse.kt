/*
 * Carries a success code, error text and three generic lists: data, videoList and ads.
 */
package com.tw.lordevo.net.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CommunityListResponse<T, V, A>(
	var videoList: MutableList<V>,
	var ads: MutableList<A>,
	var success: Int,
	var error: String,
	var data: MutableList<T>
)
