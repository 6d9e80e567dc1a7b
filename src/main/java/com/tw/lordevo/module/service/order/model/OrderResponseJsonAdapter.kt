/*
 * Converts OrderResponse to and from JSON through Moshi, handing the list to a Data list adapter
 * and the number to an Int adapter. fromJson matches each key by its position in the options table
 * and skips unknown keys. Both fields must be present and non-null. toJson writes the two fields
 * in a fixed order and rejects a null value.
 */
package com.tw.lordevo.module.service.order.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OrderResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrderResponse>() {
  /**
   * The order here fixes what selectName returns: 0 for datas, 1 for success, and -1 for any other
   * key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("datas", "success")

  private val listOfDataAdapter: JsonAdapter<List<Data>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Data::class.java), emptySet(),
      "datas")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "success")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("OrderResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): OrderResponse {
    var datas: List<Data>? = null
    var success: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> datas = listOfDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("datas",
            "datas", reader)
        1 -> success = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
            "success", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key missing from the object leaves its local null, which throws missingProperty here; an
    // explicit JSON null was already rejected as unexpectedNull while reading.
    return OrderResponse(
        datas = datas ?: throw Util.missingProperty("datas", "datas", reader),
        success = success ?: throw Util.missingProperty("success", "success", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OrderResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("datas")
    listOfDataAdapter.toJson(writer, value.datas)
    writer.name("success")
    intAdapter.toJson(writer, value.success)
    writer.endObject()
  }
}
