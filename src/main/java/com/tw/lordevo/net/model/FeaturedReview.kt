/*
 * Holds a featured review; the annotation has Moshi's code generator create its JSON adapter.
 */
package com.tw.lordevo.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeaturedReview(
  val videoThumbnail: String,
  val id: Int,
  val imgs: List<BannerImg>,
  val likes: Int,
  val likesNum: Int,
  val memberHeadImg: String,
  val memberName: String,
  val title: String
)
