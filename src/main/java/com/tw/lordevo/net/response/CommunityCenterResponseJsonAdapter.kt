/*
 * Converts JSON objects to and from CommunityCenterResponse values holding an integer success code
 * and a data payload of the single type argument T. The constructor gets the Moshi instance and
 * the resolved type arguments and builds one delegate adapter per field. fromJson and toJson pass
 * each field through its delegate. Reading requires both keys to be present and non-null, and
 * writing rejects a null value.
 */
package com.tw.lordevo.net.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class CommunityCenterResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<CommunityCenterResponse<T>>() {
  init {
    // types[0] is read below to build the data adapter, so any count other than one fails here
    // with IllegalArgumentException when the adapter is created.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  /**
   * The name order fixes the indices that selectName returns: "success" gives 0 and "data" gives
   * 1, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("success", "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "success")

  private val tNullableAnyAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "data")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("CommunityCenterResponse").append(')') }

  override fun fromJson(reader: JsonReader): CommunityCenterResponse<T> {
    var success: Int? = null
    var data: T? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> success = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("success", "success", reader)
        1 -> {
          // A JSON null for data throws, even when T itself is nullable.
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
    // A key never seen leaves its local null, so a body of {"success":1} throws missingProperty
    // for data.
    return CommunityCenterResponse<T>(
        success = success ?: throw Util.missingProperty("success", "success", reader),
        data = data ?: throw Util.missingProperty("data", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CommunityCenterResponse<T>?) {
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
