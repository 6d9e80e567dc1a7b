/*
 * Holds one detail record decoded from JSON by Moshi, gathering text, counts, media links and
 * nested review, image and product objects into one immutable value.
 */
package com.tw.lordevo.net.model

import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter, and since no property is nullable or has a default, a missing or
 * null key in the JSON makes parsing fail.
 */
@JsonClass(generateAdapter = true)
data class CommunityDetail(
        val videoThumbnail: String,
        val scene: String,
        val page: String,
        val webScene: String,
        val videoUrl: String,
        val content: String,
        val featuredReviews: List<FeaturedReview>,
        val followers: String,
        val id: Int,
        val imgs: List<BannerImg>,
        val likes: Int,
        val likesNum: Int,
        val memberHeadImg: String,
        val memberId: String,
        val memberName: String,
        val product: Product,
        val showFollowBtn: Int,
        val system: Int,
        val title: String,
        val status: Int,
        val shareMemberName:String,
        val shareMemberHeadImg:String
)
