/*
 * Converts JSON objects to and from CommunityCenterModel, using seven keys spelled exactly like
 * the model's properties, mixing camelCase and snake_case. fromJson walks the object once, uses
 * the index from selectName to route each value to the Int or String delegate, and keeps it in a
 * nullable local. After endObject every local must be set, or a missing-property error is thrown.
 * toJson emits the same seven keys in the same order with the same delegates, so its output reads
 * back through fromJson as an equal model.
 */
package com.tw.lordevo.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommunityCenterModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommunityCenterModel>() {
  /**
   * Indexes 0 to 6 in this list are the branch numbers in fromJson, so inserting a key means
   * renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("followers", "memberHeadImg",
      "memberName", "showFollowBtn", "total_fans", "total_follow", "total_likes")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "followers")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "memberHeadImg")

  /**
   * The capacity of 42 is 21 characters for the prefix, 20 for CommunityCenterModel and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CommunityCenterModel").append(')') }

  override fun fromJson(reader: JsonReader): CommunityCenterModel {
    var followers: Int? = null
    var memberHeadImg: String? = null
    var memberName: String? = null
    var showFollowBtn: Int? = null
    var total_fans: Int? = null
    var total_follow: Int? = null
    var total_likes: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys not in the list yield -1 and are skipped, and a key sent twice keeps its last value.
      when (reader.selectName(options)) {
        0 -> followers = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("followers",
            "followers", reader)
        1 -> memberHeadImg = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("memberHeadImg", "memberHeadImg", reader)
        2 -> memberName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberName",
            "memberName", reader)
        // showFollowBtn is read as an Int like the counters, so a JSON boolean here fails in the
        // delegate.
        3 -> showFollowBtn = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("showFollowBtn", "showFollowBtn", reader)
        4 -> total_fans = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total_fans",
            "total_fans", reader)
        5 -> total_follow = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total_follow",
            "total_follow", reader)
        6 -> total_likes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total_likes",
            "total_likes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys surface here, not in the loop: given only {"followers":3}, the call throws for
    // memberHeadImg first, because the checks run in argument order.
    return CommunityCenterModel(
        followers = followers ?: throw Util.missingProperty("followers", "followers", reader),
        memberHeadImg = memberHeadImg ?: throw Util.missingProperty("memberHeadImg",
            "memberHeadImg", reader),
        memberName = memberName ?: throw Util.missingProperty("memberName", "memberName", reader),
        showFollowBtn = showFollowBtn ?: throw Util.missingProperty("showFollowBtn",
            "showFollowBtn", reader),
        total_fans = total_fans ?: throw Util.missingProperty("total_fans", "total_fans", reader),
        total_follow = total_follow ?: throw Util.missingProperty("total_follow", "total_follow",
            reader),
        total_likes = total_likes ?: throw Util.missingProperty("total_likes", "total_likes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CommunityCenterModel?) {
    // Unlike fromJson, this rejects a null model outright; wrapping the adapter in nullSafe()
    // would write JSON null instead.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("followers")
    intAdapter.toJson(writer, value.followers)
    writer.name("memberHeadImg")
    stringAdapter.toJson(writer, value.memberHeadImg)
    writer.name("memberName")
    stringAdapter.toJson(writer, value.memberName)
    writer.name("showFollowBtn")
    intAdapter.toJson(writer, value.showFollowBtn)
    writer.name("total_fans")
    intAdapter.toJson(writer, value.total_fans)
    writer.name("total_follow")
    intAdapter.toJson(writer, value.total_follow)
    writer.name("total_likes")
    intAdapter.toJson(writer, value.total_likes)
    writer.endObject()
  }
}
