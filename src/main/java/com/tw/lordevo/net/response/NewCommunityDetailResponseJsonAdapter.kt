/*
 * Maps NewCommunityDetailResponse to a JSON object with an integer success key and a data key
 * decoded by the CommunityDetail adapter taken from Moshi. fromJson accepts the keys in any order
 * and skips unknown ones. It constructs the response only after both keys were read with non-null
 * values, and toJson emits success then data.
 */
package com.tw.lordevo.net.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.tw.lordevo.net.model.CommunityDetail

class NewCommunityDetailResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewCommunityDetailResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("success", "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "success")

  private val communityDetailAdapter: JsonAdapter<CommunityDetail> =
      moshi.adapter(CommunityDetail::class.java, emptySet(), "data")

  /**
   * Capacity 48 equals the length of GeneratedJsonAdapter(NewCommunityDetailResponse): 21 + 26 + 1
   * characters.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("NewCommunityDetailResponse").append(')') }

  override fun fromJson(reader: JsonReader): NewCommunityDetailResponse {
    var success: Int? = null
    var data: CommunityDetail? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          success = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success",
              reader)
        }
        1 -> {
          // data is non-nullable in the response, so a literal null here throws through
          // unexpectedNull rather than being stored.
          data = communityDetailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data", "data",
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
    // A field still null at this point was absent from the object; for example {"success":1} fails
    // on data with missingProperty.
    return NewCommunityDetailResponse(
        success = success ?: throw Util.missingProperty("success", "success", reader),
        data = data ?: throw Util.missingProperty("data", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: NewCommunityDetailResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    intAdapter.toJson(writer, value.success)
    writer.name("data")
    communityDetailAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
