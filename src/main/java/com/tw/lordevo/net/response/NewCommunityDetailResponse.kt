/*
 * Holds a success code and a required, non-null CommunityDetail payload.
 */
package com.tw.lordevo.net.response

import com.squareup.moshi.JsonClass
import com.tw.lordevo.net.model.CommunityDetail

@JsonClass(generateAdapter = true)
class NewCommunityDetailResponse(
  var success: Int,
  var data: CommunityDetail
)
