/*
 * Holds a community review message parsed by Moshi, with every field required and non-null.
 */
package com.tw.lordevo.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommunityMessage(
    val applyDate: String,
    val communityReviewId: Int,
    val failReason: String,
    val id: Int,
    val memberId: String,
    val result: Int,
    val title: String
)
