/*
 * Reads and writes NewCartResponse as a JSON object whose datas and oa_data keys hold lists of
 * CartModel and CartModel.Product. Each key has its own list adapter, built once from a
 * parameterized List type. fromJson fills two locals in any key order, and toJson writes both
 * keys, datas first.
 */
package com.tw.lordevo.net.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.tw.lordevo.net.model.CartModel

class NewCartResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewCartResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("datas", "oa_data")

  private val nullableMutableListOfCartModelAdapter: JsonAdapter<MutableList<CartModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CartModel::class.java), emptySet(),
      "datas")

  private val nullableMutableListOfProductAdapter: JsonAdapter<MutableList<CartModel.Product>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CartModel.Product::class.java),
      emptySet(), "oa_data")

  /**
   * Capacity 37 matches GeneratedJsonAdapter(NewCartResponse): 21 + 15 + 1 characters.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("NewCartResponse").append(')') }

  override fun fromJson(reader: JsonReader): NewCartResponse {
    var datas: MutableList<CartModel>? = null
    var oa_data: MutableList<CartModel.Product>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // These results are stored without a null check, so a JSON null value leaves the list null
      // instead of failing.
      when (reader.selectName(options)) {
        0 -> {
          datas = nullableMutableListOfCartModelAdapter.fromJson(reader)
        }
        1 -> {
          oa_data = nullableMutableListOfProductAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // There is no missingProperty check, so a key that never appears keeps its list null; {}
    // decodes to a response with both lists null.
    return NewCartResponse(
        datas = datas,
        oa_data = oa_data
    )
  }

  override fun toJson(writer: JsonWriter, value: NewCartResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("datas")
    nullableMutableListOfCartModelAdapter.toJson(writer, value.datas)
    writer.name("oa_data")
    nullableMutableListOfProductAdapter.toJson(writer, value.oa_data)
    writer.endObject()
  }
}
