/*
 * Holds five Int and two String fields, none nullable, which CommunityCenterModelJsonAdapter reads
 * and writes.
 */
package com.tw.lordevo.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommunityCenterModel(
    val followers: Int,
    val memberHeadImg: String,
    val memberName: String,
    val showFollowBtn: Int,
    val total_fans: Int,
    val total_follow: Int,
    val total_likes: Int
)
