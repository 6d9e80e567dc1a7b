/*
 * Holds one community post: its images as a list of nested Img entries, plus like counts, member
 * details, video links and a status code.
 */
package com.tw.lordevo.net.model

data class CommunityTypeModel(
    val id: Int,
    val imgs: List<Img>,
    val lastDate: String,
    val likes: Int,
    val likesNum: Int,
    val memberHeadImg: String,
    val memberId: String,
    val memberName: String,
    val title: String,
    val videoThumbnail: String,
    val videoUrl: String,
    val status: Int
){
    data class Img(
        val id: Int,
        val orderNum: Int,
        val title: String,
        val url: String
    )
}
