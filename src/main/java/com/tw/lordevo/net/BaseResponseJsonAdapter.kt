/*
 * Reads and writes BaseResponse<T> as a JSON object with the keys success, error and data, using
 * Moshi. The one type argument given at construction supplies the adapter for data, while success
 * and error use Moshi's Int and String adapters. fromJson gathers fields by their index in options
 * and skips unknown keys, failing when any field is absent or null. toJson writes the three fields
 * back in a fixed order.
 */
package com.tw.lordevo.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

/**
 *  泛型 BaseResponse 的 Moshi 解析适配器
 */
class BaseResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) :
    JsonAdapter<BaseResponse<T>>() {

    override fun toString(): String {
        return StringBuilder(34).append("GeneratedJsonAdapter(").append("BaseResponse")
            .append(')').toString()
    }

    /**
     * Runs before the properties below, which read types[0]; a wrong count fails here with a clear
     * message instead of an index error.
     */
    init {
        if (types.size != 1) {
            throw IllegalArgumentException("TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}")
        }
    }

    /**
     * selectName returns 0, 1 or 2 in this order, or -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("success", "error", "data")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "success"
    )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet(), "error"
        )
    private val tNullableAnyAdapter: JsonAdapter<T> = moshi.adapter(
        types[0],
        emptySet(), "data"
    )

    /**
     * Keys may come in any order, so each value waits in a nullable local until the loop ends and
     * a missing key can be detected.
     */
    override fun fromJson(reader: JsonReader): BaseResponse<T>? {
        var success: Int? =
            null
        var error: String? = null
        var data: T? =
            null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> success =
                    intAdapter
                        .fromJson(reader) ?: throw Util.unexpectedNull(
                            "success", "success", reader
                        )
                1 -> error =
                    stringAdapter
                        .fromJson(reader) ?: throw Util.unexpectedNull(
                            "error", "error", reader
                        )
                2 -> data =
                    tNullableAnyAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull("data", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three keys are required; for example {"success":0,"error":"x"} throws
        // missingProperty for data.
        return BaseResponse(
            success
                ?: throw Util.missingProperty("success", "success", reader),
            error
                ?: throw Util.missingProperty("error", "error", reader),
            data
                ?: throw Util.missingProperty("data", "data", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: BaseResponse<T>?
    ) {
        // Null is refused here; a nullSafe wrapper handles null before this is called.
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        intAdapter.toJson(writer, value.success)
        writer.name("error")
        stringAdapter.toJson(writer, value.error)
        writer.name("data")
        tNullableAnyAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
