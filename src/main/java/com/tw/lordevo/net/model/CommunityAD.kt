package com.tw.lordevo.net.model

import com.squareup.moshi.JsonClass

/**
 * One ad of the community banner. Moshi uses CommunityADJsonAdapter for this class; every key is
 * required.
 */
@JsonClass(generateAdapter = true)
data class CommunityAD(
    val ad_id: Int,
    val content: Int,
    val path: String,
    val title: String,
    val type: String,
    val url: String
)
