/*
 * Holds one image entry's order number, title and URL as decoded from JSON.
 */
package com.tw.lordevo.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Img(
    val orderNum: Int,
    val title: String,
    val url: String
)
