/*
 * Converts CartResponse objects to and from a JSON object whose only known key is datas. That
 * value is read and written through an adapter for a List of the single type argument. A missing
 * or null datas fails reading, and other keys are skipped.
 */
package com.tw.lordevo.net.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class CartResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<out Type>
) : JsonAdapter<CartResponse<T>>() {
  init {
    // Exactly one type argument is required, because types[0] supplies the element type of the
    // list.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("datas")

  private val datasAdapter: JsonAdapter<List<T>> = moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "datas")

  /**
   * 34 is the length of GeneratedJsonAdapter(CartResponse): 21 plus 12 plus 1.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("CartResponse").append(')') }

  override fun fromJson(reader: JsonReader): CartResponse<T> {
    var datas: List<T>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> datas = datasAdapter.fromJson(reader) ?: throw Util.unexpectedNull("datas", "datas",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consuming the skipped value keeps the reader positioned at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without datas, such as {}, throws missingProperty here instead of yielding an
    // empty list.
    return CartResponse<T>(
        datas = datas ?: throw Util.missingProperty("datas", "datas", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CartResponse<T>?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("datas")
    datasAdapter.toJson(writer, value_.datas)
    writer.endObject()
  }
}
