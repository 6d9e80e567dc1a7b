/*
 * Data class with four read-only member fields and a followers count that is var, so only that
 * field can change after construction.
 */
package com.tw.lordevo.net.model

data class AttentionModel(
    var followers: Int,
    val memberId: String,
    val memberImg: String,
    val memberName: String,
    val showFollowBtn: Int
)
