/*
 * Converts AttentionResponse objects to and from JSON objects with the keys followers, success,
 * error and data. The items in data are read through an adapter for a List of the single type
 * argument. Each of the four keys must be present with a non-null value, or reading fails. Any
 * other key is skipped.
 */
package com.tw.lordevo.net.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class AttentionResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<out Type>
) : JsonAdapter<AttentionResponse<T>>() {
  init {
    // Moshi passes the type arguments of the requested type, so AttentionResponse<Foo> yields the
    // single entry Foo; the data adapter below reads types[0] and relies on exactly one entry.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  /**
   * The order of the names sets the indices that selectName returns: 0 followers, 1 success, 2
   * error, 3 data, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("followers", "success", "error",
      "data")

  /**
   * This one Int adapter serves both followers and success.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "followers")

  private val errorAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "error")

  /**
   * Builds the type List<T> from the runtime type argument, so AttentionResponse<Foo> reads data
   * as a List of Foo.
   */
  private val dataAdapter: JsonAdapter<List<T>> = moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "data")

  /**
   * The capacity 39 is the length of GeneratedJsonAdapter(AttentionResponse): 21 plus 17 plus 1.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AttentionResponse").append(')') }

  override fun fromJson(reader: JsonReader): AttentionResponse<T> {
    // Each field starts as null so that a key absent from the object can be detected after the
    // loop; if a key repeats, the later value overwrites the earlier one.
    var followers: Int? = null
    var success: Int? = null
    var error: String? = null
    var data: List<T>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails right here, while a key that is missing fails only after the
        // object has ended.
        0 -> followers = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("followers",
            "followers", reader)
        1 -> success = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
            "success", reader)
        2 -> error = errorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error",
            reader)
        3 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed as well, or the next selectName would land on it instead of
          // on a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in declaration order, so an empty object {} reports followers as missing
    // first.
    return AttentionResponse<T>(
        followers = followers ?: throw Util.missingProperty("followers", "followers", reader),
        success = success ?: throw Util.missingProperty("success", "success", reader),
        error = error ?: throw Util.missingProperty("error", "error", reader),
        data = data ?: throw Util.missingProperty("data", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AttentionResponse<T>?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all four keys in the fixed order followers, success, error, data.
    writer.beginObject()
    writer.name("followers")
    intAdapter.toJson(writer, value_.followers)
    writer.name("success")
    intAdapter.toJson(writer, value_.success)
    writer.name("error")
    errorAdapter.toJson(writer, value_.error)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
