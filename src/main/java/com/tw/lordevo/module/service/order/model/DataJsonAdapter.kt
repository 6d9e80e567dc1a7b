/*
 * Decodes and encodes Data with Moshi, using one shared String adapter for all six fields.
 * fromJson accepts keys in any order, routes each through options to a local slot and skips
 * unknown ones. It constructs Data after endObject and throws if any field was null or absent.
 * toJson emits the six fields in declaration order.
 */
package com.tw.lordevo.module.service.order.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DataJsonAdapter(moshi: Moshi
) : JsonAdapter<Data>() {
    /**
     * Each name's position is the index selectName returns, so reordering this list means
     * renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("engineerName", 
        "itemCatName", "orderNo", "serviceTypeName", "stat", "wishBookDate")

    /**
     * Reused for every field, since all six share the type String.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "engineerName")

    override fun toString(): String = StringBuilder(26)
        .append("GeneratedJsonAdapter(").append("Data").append(')')
        .toString()

    override fun fromJson(reader: JsonReader): Data {
        // Each slot stays null until its key is read, which is how missing keys are detected after
        // the loop.
        var engineerName: String? = null
        var itemCatName: String? = null
        var orderNo: String? = null
        var serviceTypeName: String? = null
        var stat: String? = null
        var wishBookDate: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> reader.skipName().also {
                    reader.skipValue()
                }
                // A JSON null for any field throws unexpectedNull immediately; for example,
                // {"stat":null} fails before later keys are read.
                0 -> engineerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("engineerName",
                    "engineerName", reader)
                1 -> itemCatName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemCatName",
                    "itemCatName", reader)
                2 -> orderNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderNo",
                    "orderNo", reader)
                3 -> serviceTypeName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceTypeName",
                    "serviceTypeName", reader)
                4 -> stat = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stat", "stat",
                        reader)
                5 -> wishBookDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wishBookDate",
                        "wishBookDate", reader)
            }
        }
        reader.endObject()
        // Absent keys are caught only here. An object lacking wishBookDate throws missingProperty
        // naming it, and if several are missing the first in constructor order is reported.
        return Data(
            engineerName = engineerName ?: throw Util.missingProperty("engineerName", "engineerName",
                    reader),
            itemCatName = itemCatName ?: throw Util.missingProperty("itemCatName", "itemCatName",
                    reader),
            orderNo = orderNo ?: throw Util.missingProperty("orderNo", "orderNo", reader),
            serviceTypeName = serviceTypeName ?: throw Util.missingProperty("serviceTypeName",
                    "serviceTypeName", reader),
            stat = stat ?: throw Util.missingProperty("stat", "stat", reader),
            wishBookDate = wishBookDate ?: throw Util.missingProperty("wishBookDate", "wishBookDate",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Data?) {
        // There is no nullSafe wrapping, so passing null throws instead of writing a JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All six fields are always written, because none of them is nullable.
        writer.beginObject()
        writer.name("engineerName")
        stringAdapter.toJson(writer, value.engineerName)
        writer.name("itemCatName")
        stringAdapter.toJson(writer, value.itemCatName)
        writer.name("orderNo")
        stringAdapter.toJson(writer, value.orderNo)
        writer.name("serviceTypeName")
        stringAdapter.toJson(writer, value.serviceTypeName)
        writer.name("stat")
        stringAdapter.toJson(writer, value.stat)
        writer.name("wishBookDate")
        stringAdapter.toJson(writer, value.wishBookDate)
        writer.endObject()
    }
}
