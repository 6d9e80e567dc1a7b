/*
 * Holds video items, ads, a success code, an error string and data items, all declared non-null.
 */
package com.tw.lordevo.net.response

import com.squareup.moshi.JsonClass
import com.tw.lordevo.net.model.CommunityAD
import com.tw.lordevo.net.model.CommunityListItem

@JsonClass(generateAdapter = true)
class NewCommunityListResponse(
  var videoList: List<CommunityListItem>,
  var ads: List<CommunityAD>,
  var success: Int,
  var error: String,
  var data: List<CommunityListItem>
)
