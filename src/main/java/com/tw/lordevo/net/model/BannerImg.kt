/*
 * Read-only record of an id, an order number, a title and a URL; @JsonClass asks Moshi to generate
 * its adapter.
 */
package com.tw.lordevo.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannerImg (
    val id: Int,
    val orderNum: Int,
    val title: String,
    val url: String,
)
