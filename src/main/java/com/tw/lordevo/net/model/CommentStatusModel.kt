package com.tw.lordevo.net.model

/**
 * Review state of one community post (/m/communityReview/queryCr.jhtml), parsed with Gson.
 * deleted: 0 live, 1 deleted; status: 1 not open (statusMsg tells why), 2 published, otherwise
 * sent back for editing, with failReason.
 */
data class CommentStatusModel(
    val deleted: Int,
    val status: Int,
    val statusMsg: String,
    val failReason: String
)
