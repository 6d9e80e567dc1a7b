/*
 * Holds one community list entry parsed by Moshi; likes and likesNum can be changed in place, and
 * both video fields may be null.
 */
package com.tw.lordevo.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommunityListItem(
    val id: Int,
    val imgs: List<Img>,
    var likes: Int,
    var likesNum: Int,
    val memberHeadImg: String,
    val memberId: String,
    val memberName: String,
    val title : String,
    val videoUrl: String?,
    val videoThumbnail: String?
)
