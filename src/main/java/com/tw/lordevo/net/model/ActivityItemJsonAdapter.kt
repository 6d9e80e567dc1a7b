/*
 * Converts ActivityItem to and from JSON objects for Moshi. The constructor asks the Moshi
 * instance for one delegate adapter per value type, and fromJson and toJson route each field
 * through the matching delegate. Reading matches keys by their index in the options table, keeps
 * the last value when a key repeats and leaves absent keys null. Writing emits all eight keys in
 * one fixed order and passes null fields on to the delegates.
 */
package com.tw.lordevo.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ActivityItemJsonAdapter(moshi: Moshi) : JsonAdapter<ActivityItem>() {
    /**
     * Key order here sets the indices that selectName returns, so each branch in fromJson must
     * stay at the same position as its key in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("end_time", "is_buy", "memo", "price",
            "self_buy", "share_earn", "start_time", "type")
    /**
     * Delegates are shared by fields of the same type: this Long one serves end_time and
     * start_time, and the Double one serves price, self_buy and share_earn.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter<Long?>(Long::class.javaObjectType, kotlin.collections.emptySet(), "end_time")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter<Boolean?>(Boolean::class.javaObjectType, kotlin.collections.emptySet(), "is_buy")
    /**
     * Because memo is resolved for Any, its value is read back as whatever generic form Moshi
     * builds for the JSON shape, such as a map, list, string, double or boolean.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
            moshi.adapter<Any?>(Any::class.java, kotlin.collections.emptySet(), "memo")
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter<Double?>(Double::class.javaObjectType, kotlin.collections.emptySet(), "price")
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter<Int?>(Int::class.javaObjectType, kotlin.collections.emptySet(), "type")

    override fun toString(): String {
        // The result is GeneratedJsonAdapter(ActivityItem); the constructor argument is only the
        // starting capacity.
        return StringBuilder(34).append("GeneratedJsonAdapter(").append("ActivityItem").append(')').toString()
    }

    /**
     * Each local starts as null, so a key missing from the object gives a null property instead of
     * an error.
     */
    override fun fromJson(reader: JsonReader): ActivityItem {
        var end_time: Long? = null
        var is_buy: Boolean? = null
        var memo: Any? = null
        var price: Double? = null
        var self_buy: Double? = null
        var share_earn: Double? = null
        var start_time: Long? = null
        var type: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // On a match selectName consumes the name; for example, the key "price" yields 3 and
            // is read with the Double delegate.
            when (reader.selectName(options)) {
                0 -> {
                    end_time = nullableLongAdapter.fromJson(reader)
                }
                1 -> {
                    is_buy = nullableBooleanAdapter.fromJson(reader)
                }
                2 -> {
                    memo = nullableAnyAdapter.fromJson(reader)
                }
                3 -> {
                    price = nullableDoubleAdapter.fromJson(reader)
                }
                4 -> {
                    self_buy = nullableDoubleAdapter.fromJson(reader)
                }
                5 -> {
                    share_earn = nullableDoubleAdapter.fromJson(reader)
                }
                6 -> {
                    start_time = nullableLongAdapter.fromJson(reader)
                }
                7 -> {
                    type = nullableIntAdapter.fromJson(reader)
                }
                -1 -> {
                    // On -1 the name has not been consumed, so both calls are needed to move past
                    // an unknown key and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional and must follow the constructor's parameter order.
        return ActivityItem(end_time, is_buy, memo, price, self_buy, share_earn, start_time, type)
    }

    override fun toJson(writer: JsonWriter, value: com.tw.lordevo.net.model.ActivityItem?) {
        // Only the item itself is rejected when null; any of its fields may be null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order every time, whatever order the input had.
        writer.beginObject()
        writer.name("end_time")
        nullableLongAdapter.toJson(writer, value.end_time)
        writer.name("is_buy")
        nullableBooleanAdapter.toJson(writer, value.is_buy)
        writer.name("memo")
        nullableAnyAdapter.toJson(writer, value.memo)
        writer.name("price")
        nullableDoubleAdapter.toJson(writer, value.price)
        writer.name("self_buy")
        nullableDoubleAdapter.toJson(writer, value.self_buy)
        writer.name("share_earn")
        nullableDoubleAdapter.toJson(writer, value.share_earn)
        writer.name("start_time")
        nullableLongAdapter.toJson(writer, value.start_time)
        writer.name("type")
        nullableIntAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
