/*
 * Maps JSON objects to and from CommunityListResponse using three type arguments: T for the data
 * list, V for videoList and A for ads. The constructor builds a list adapter for each generic
 * field, plus Int and String adapters, all from the given Moshi. fromJson matches each key against
 * a fixed name table, skips unknown keys, and requires all five fields to be present and non-null.
 * toJson writes the five fields in one fixed order.
 */
package com.tw.lordevo.net.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class CommunityListResponseJsonAdapter<T, V, A>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<CommunityListResponse<T, V, A>>() {
  init {
    // Position matters: types[0] feeds data, types[1] feeds videoList and types[2] feeds ads, so
    // callers must pass the types in T, V, A order.
    require(types.size == 3) {
      "TypeVariable mismatch: Expecting 3 types for generic type variables [T, V, A], but received ${types.size}"
    }
  }

  /**
   * selectName returns indices 0 to 4 in this order, and those indices must stay aligned with the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("videoList", "ads", "success", "error", "data")

  /**
   * Wraps V in a MutableList type so that Moshi supplies a list adapter, which decodes each
   * element with V's adapter.
   */
  private val mutableListOfVNullableAnyAdapter: JsonAdapter<MutableList<V>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, types[1]), emptySet(),
      "videoList")

  private val mutableListOfANullableAnyAdapter: JsonAdapter<MutableList<A>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, types[2]), emptySet(), "ads")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "success")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "error")

  private val mutableListOfTNullableAnyAdapter: JsonAdapter<MutableList<T>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, types[0]), emptySet(),
      "data")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CommunityListResponse").append(')') }

  override fun fromJson(reader: JsonReader): CommunityListResponse<T, V, A> {
    var videoList: MutableList<V>? = null
    var ads: MutableList<A>? = null
    var success: Int? = null
    var error: String? = null
    var data: MutableList<T>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"success":1,"extra":5}, "success" gives 2 and "extra" gives -1. The -1 branch drops
      // both the name and its value 5.
      when (reader.selectName(options)) {
        0 -> videoList = mutableListOfVNullableAnyAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("videoList", "videoList", reader)
        1 -> ads = mutableListOfANullableAnyAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("ads", "ads", reader)
        2 -> success = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("success", "success", reader)
        // A JSON null for error fails here, while an empty string passes.
        3 -> error = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("error", "error", reader)
        4 -> data = mutableListOfTNullableAnyAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("data", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field is required. A missing key throws missingProperty naming that key, checked in
    // the order videoList, ads, success, error, data, so only the first missing key is reported.
    return CommunityListResponse<T, V, A>(
        videoList = videoList ?: throw Util.missingProperty("videoList", "videoList", reader),
        ads = ads ?: throw Util.missingProperty("ads", "ads", reader),
        success = success ?: throw Util.missingProperty("success", "success", reader),
        error = error ?: throw Util.missingProperty("error", "error", reader),
        data = data ?: throw Util.missingProperty("data", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CommunityListResponse<T, V, A>?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output order is videoList, ads, success, error, data, regardless of the order in which the
    // keys were read.
    writer.beginObject()
    writer.name("videoList")
    mutableListOfVNullableAnyAdapter.toJson(writer, value.videoList)
    writer.name("ads")
    mutableListOfANullableAnyAdapter.toJson(writer, value.ads)
    writer.name("success")
    intAdapter.toJson(writer, value.success)
    writer.name("error")
    stringAdapter.toJson(writer, value.error)
    writer.name("data")
    mutableListOfTNullableAnyAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
