/*
 * Converts CommunityMessage to and from a JSON object with Moshi. fromJson matches each name
 * against a fixed option list, reads the value through a shared String or Int adapter into a
 * nullable local, and builds the object once the whole JSON object is read; toJson writes the same
 * seven names back in the same order.
 */
package com.tw.lordevo.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommunityMessageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommunityMessage>() {
  /**
   * selectName returns a position in this list, so the when branches 0 to 6 depend on this exact
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("applyDate", "communityReviewId",
      "failReason", "id", "memberId", "result", "title")

  /**
   * One adapter serves all four String fields, for both reading and writing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "applyDate")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "communityReviewId")

  /**
   * Capacity 38 is exact: 21 characters for "GeneratedJsonAdapter(", 16 for "CommunityMessage",
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CommunityMessage").append(')') }

  /**
   * A local still null after the loop means its name never appeared, while an explicit JSON null
   * fails earlier, in its branch, via unexpectedNull. A repeated name keeps its last value.
   */
  override fun fromJson(reader: JsonReader): CommunityMessage {
    var applyDate: String? = null
    var communityReviewId: Int? = null
    var failReason: String? = null
    var id: Int? = null
    var memberId: String? = null
    var result: Int? = null
    var title: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> applyDate = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("applyDate", "applyDate", reader)
        1 -> communityReviewId = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("communityReviewId", "communityReviewId", reader)
        2 -> failReason = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("failReason", "failReason", reader)
        3 -> id = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("id", "id", reader)
        4 -> memberId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("memberId", "memberId", reader)
        5 -> result = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("result", "result", reader)
        6 -> title = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("title", "title", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the whole value, nested objects and arrays included, so the next hasNext sees
          // the following name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // All seven properties are required: an object lacking, say, title throws missingProperty even
    // when the other six are present.
    return CommunityMessage(
        applyDate = applyDate ?: throw Util.missingProperty("applyDate", "applyDate", reader),
        communityReviewId = communityReviewId ?: throw
            Util.missingProperty("communityReviewId", "communityReviewId", reader),
        failReason = failReason ?: throw Util.missingProperty("failReason", "failReason", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        memberId = memberId ?: throw Util.missingProperty("memberId", "memberId", reader),
        result = result ?: throw Util.missingProperty("result", "result", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CommunityMessage?) {
    // Only a non-null value is accepted; a nullSafe wrapper writes JSON null before reaching this
    // check.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("applyDate")
    stringAdapter.toJson(writer, value.applyDate)
    writer.name("communityReviewId")
    intAdapter.toJson(writer, value.communityReviewId)
    writer.name("failReason")
    stringAdapter.toJson(writer, value.failReason)
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("memberId")
    stringAdapter.toJson(writer, value.memberId)
    writer.name("result")
    intAdapter.toJson(writer, value.result)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.endObject()
  }
}
