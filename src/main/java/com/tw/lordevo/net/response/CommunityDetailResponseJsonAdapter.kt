/*
 * Reads and writes CommunityDetailResponse values as JSON objects with an integer "success" and a
 * "data" payload of type T. Construction resolves one delegate adapter for each field from Moshi,
 * using the single supplied type argument for data. fromJson collects the fields in any order and
 * builds the object only after the closing brace. toJson always emits success, then data.
 */
package com.tw.lordevo.net.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class CommunityDetailResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<CommunityDetailResponse<T>>() {
  init {
    // Exactly one type argument is required because types[0] supplies the data adapter; any other
    // count throws when the adapter is created.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("success", "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "success")

  private val tNullableAnyAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "data")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("CommunityDetailResponse").append(')') }

  override fun fromJson(reader: JsonReader): CommunityDetailResponse<T> {
    var success: Int? = null
    var data: T? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "success" appears twice, the later value overwrites the earlier one.
        0 -> success = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("success", "success", reader)
        1 -> {
          data = tNullableAnyAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("data", "data", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both locals must be non-null here, so input such as {"data":{}} with no success key throws
    // missingProperty for success.
    return CommunityDetailResponse<T>(
        success = success ?: throw Util.missingProperty("success", "success", reader),
        data = data ?: throw Util.missingProperty("data", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CommunityDetailResponse<T>?) {
    // Null cannot be written directly; callers wrap the adapter with nullSafe() to emit JSON null
    // instead.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    intAdapter.toJson(writer, value.success)
    writer.name("data")
    tNullableAnyAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
