/*
 * Converts NewAttentionResponse to and from a JSON object with two integer keys, followers and
 * success. fromJson reads the object in a single pass, matching keys through options and decoding
 * both values with one shared Int adapter. It builds the response only after endObject, and toJson
 * writes the same two keys in a fixed order.
 */
package com.tw.lordevo.net.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewAttentionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewAttentionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("followers", "success")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "followers")

  /**
   * Capacity 42 is the exact length of GeneratedJsonAdapter(NewAttentionResponse): 21 + 20 + 1
   * characters.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("NewAttentionResponse").append(')') }

  override fun fromJson(reader: JsonReader): NewAttentionResponse {
    var followers: Int? = null
    var success: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, so 0 is followers and 1 is success; a
      // repeated key overwrites the earlier value, e.g. followers 3 then 5 leaves 5.
      when (reader.selectName(options)) {
        0 -> {
          followers = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("followers",
              "followers", reader)
        }
        1 -> {
          success = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NewAttentionResponse(
        followers = followers ?: throw Util.missingProperty("followers", "followers", reader),
        success = success ?: throw Util.missingProperty("success", "success", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: NewAttentionResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("followers")
    intAdapter.toJson(writer, value.followers)
    writer.name("success")
    intAdapter.toJson(writer, value.success)
    writer.endObject()
  }
}
