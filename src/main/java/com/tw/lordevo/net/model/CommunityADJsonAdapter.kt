/*
 * Converts JSON objects with the keys ad_id, content, path, title, type and url to and from
 * CommunityAD using Moshi. fromJson matches each key to its index in the Options table through
 * selectName and stores the value in one nullable local per key. Once the object ends, it builds
 * the result from those locals. One Int delegate and one String delegate handle the values of
 * every field. toJson writes all six keys back in the same order.
 */
package com.tw.lordevo.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommunityADJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommunityAD>() {
  /**
   * Order matters here: selectName returns a key's position in this list, so the branch numbers in
   * fromJson must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ad_id", "content", "path",
      "title", "type", "url")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "ad_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "path")

  /**
   * The capacity of 33 is the exact length: 21 characters for the prefix, 11 for CommunityAD and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("CommunityAD").append(')') }

  override fun fromJson(reader: JsonReader): CommunityAD {
    var ad_id: Int? = null
    var content: Int? = null
    var path: String? = null
    var title: String? = null
    var type: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for keys not in options, and a repeated key overwrites the earlier
      // value, so the last one wins.
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, while an absent key is caught only after the loop.
        0 -> ad_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ad_id", "ad_id",
            reader)
        1 -> content = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        2 -> path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path",
            reader)
        3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        4 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        5 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key never seen leaves its local null and throws a missing-property error, so all six
    // keys are required.
    return CommunityAD(
        ad_id = ad_id ?: throw Util.missingProperty("ad_id", "ad_id", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader),
        path = path ?: throw Util.missingProperty("path", "path", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CommunityAD?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ad_id")
    intAdapter.toJson(writer, value.ad_id)
    writer.name("content")
    intAdapter.toJson(writer, value.content)
    writer.name("path")
    stringAdapter.toJson(writer, value.path)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
