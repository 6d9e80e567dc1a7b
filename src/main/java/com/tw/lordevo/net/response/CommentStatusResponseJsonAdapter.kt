/*
 * Converts CommentStatusResponse objects to and from a JSON object with the keys success and data.
 * Here data is read and written by an adapter for the single type argument itself, not for a list
 * of it. Both keys are required and neither may be JSON null. Unknown keys are skipped.
 */
package com.tw.lordevo.net.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class CommentStatusResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<out Type>
) : JsonAdapter<CommentStatusResponse<T>>() {
  init {
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("success", "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "success")

  /**
   * Unlike the list-based adapters, this one uses types[0] directly, so CommentStatusResponse<Foo>
   * reads data as one Foo.
   */
  private val dataAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "data")

  /**
   * 43 is the length of GeneratedJsonAdapter(CommentStatusResponse): 21 plus 21 plus 1.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CommentStatusResponse").append(')') }

  override fun fromJson(reader: JsonReader): CommentStatusResponse<T> {
    var success: Int? = null
    var data: T? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> success = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success",
            reader)
        // A null data value throws here even when T is a nullable type.
        1 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the value of the unknown key so the loop resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CommentStatusResponse<T>(
        success = success ?: throw Util.missingProperty("success", "success", reader),
        data = data ?: throw Util.missingProperty("data", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CommentStatusResponse<T>?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes success and then data; fromJson accepts the keys in either order because it matches
    // them by name.
    writer.beginObject()
    writer.name("success")
    intAdapter.toJson(writer, value_.success)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
