/*
 * Converts AppraiseResponse to and from JSON with Moshi. fromJson matches each key against
 * options, hands the value to a field adapter, and builds the response after endObject. toJson
 * writes datas and then result_flag.
 */
package com.tw.lordevo.module.service.order.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppraiseResponseJsonAdapter(moshi: Moshi
) : JsonAdapter<AppraiseResponse>() {
    /**
     * The position of each name is the index that selectName returns, so "datas" is 0 and
     * "result_flag" is 1 in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("datas", 
        "result_flag")

    /**
     * Its result is stored without a null check, so datas may legitimately end up null.
     */
    private val nullableDatasAdapter: JsonAdapter<Datas?> =
        moshi.adapter(Datas::class.java, emptySet(), "datas")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "result_flag")

    override fun toString(): String = StringBuilder(38)
        .append("GeneratedJsonAdapter(").append("AppraiseResponse").append(')')
        .toString()

    override fun fromJson(reader: JsonReader): AppraiseResponse {
        var datas: Datas? = null
        var result_flag: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> reader.skipName().also {
                    reader.skipValue()
                }
                0 -> datas = nullableDatasAdapter.fromJson(reader)
                // An explicit JSON null here throws unexpectedNull at once instead of defaulting.
                1 -> result_flag = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result_flag",
                    "result_flag", reader)
            }
        }
        reader.endObject()
        // An absent result_flag throws missingProperty, so {"datas":null} fails while
        // {"result_flag":0} yields a response with null datas.
        return AppraiseResponse(
            datas = datas,
            result_flag = result_flag ?: throw Util.missingProperty("result_flag", "result_flag",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AppraiseResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("datas")
        nullableDatasAdapter.toJson(writer, value.datas)
        writer.name("result_flag")
        intAdapter.toJson(writer, value.result_flag)
        writer.endObject()
    }
}
