/*
 * Immutable data class holding an image, a click parameter, three text fields, an id and two
 * boolean flags; equality compares all eight fields.
 */
package com.tw.lordevo.net.model

data class ADModel(
    val home_image: String,
    val click_param: String,
    val subtitle: String,
    val title: String,
    val main_title: String,
    val isCommunityReview: Boolean,
    val id: Int,
    val isFullReductionActivity: Boolean
)
