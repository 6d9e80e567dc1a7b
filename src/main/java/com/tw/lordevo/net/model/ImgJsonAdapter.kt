/*
 * Converts between JSON objects and Img values for Moshi. fromJson matches each key against a
 * fixed name list by index and decodes its value into a nullable local. Only after the object
 * closes does it check that all three locals are set, and then it builds the Img. toJson writes
 * the three fields back in a fixed order, and both directions share the int and string adapters
 * fetched once from Moshi at construction.
 */
package com.tw.lordevo.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImgJsonAdapter(moshi: Moshi) : JsonAdapter<Img>() {

    /**
     * The when branches in fromJson rely on this order: index 0 is orderNum, 1 is title and 2 is
     * url.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("orderNum", "title", "url")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "orderNum")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun toString(): String {
        return StringBuilder(25).append("GeneratedJsonAdapter(").append("Img").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): Img {
        var __orderNum: Int? = null
        var __title: String? = null
        var __url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a JSON null throws at once, while a missing key is only
                // reported after endObject; a repeated key overwrites the earlier value.
                0 -> __orderNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderNum", "orderNum", reader)
                1 -> __title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> __url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Img(
            orderNum = __orderNum ?: throw Util.missingProperty("orderNum", "orderNum", reader),
            title = __title ?: throw Util.missingProperty("title", "title", reader),
            url = __url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Img?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderNum")
        intAdapter.toJson(writer, value.orderNum)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
