/*
 * Converts between JSON objects and Product values for Moshi. fromJson reads keys in any order and
 * routes each one through a fixed name list into one of seven nullable locals. It builds the
 * Product only once the object has closed and every local is set. toJson writes all seven fields
 * in declaration order. Three shared adapters, for int, float and string, are fetched once at
 * construction and reused for every field of their type.
 */
package com.tw.lordevo.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProductJsonAdapter(moshi: Moshi) : JsonAdapter<Product>() {

    /**
     * Position in this list is the index matched in fromJson's when, so 0 is id and 6 is price;
     * names and branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "couponPrice",
        "hasGift",
        "image",
        "memberCoupon",
        "name",
        "price"
    )
    /**
     * One int adapter serves id, hasGift and memberCoupon, floatAdapter covers both prices, and
     * stringAdapter covers image and name.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "couponPrice")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "image")

    override fun toString(): String {
        return StringBuilder(29).append("GeneratedJsonAdapter(").append("Product").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): Product {
        var id: Int? = null
        var couponPrice: Float? = null
        var hasGift: Int? = null
        var image: String? = null
        var memberCoupon: Int? = null
        var name: String? = null
        var price: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null on a present key throws immediately, and a later duplicate key
                // overwrites the earlier value.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> couponPrice = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("couponPrice", "couponPrice", reader)
                2 -> hasGift = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasGift", "hasGift", reader)
                3 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                4 -> memberCoupon = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberCoupon", "memberCoupon", reader)
                5 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                6 -> price = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra payload fields
                    // do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked in order, so for {"id":3,"name":"x"} the error names couponPrice,
        // the first property after id that is absent.
        return Product(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            couponPrice = couponPrice ?: throw Util.missingProperty("couponPrice", "couponPrice", reader),
            hasGift = hasGift ?: throw Util.missingProperty("hasGift", "hasGift", reader),
            image = image ?: throw Util.missingProperty("image", "image", reader),
            memberCoupon = memberCoupon ?: throw Util.missingProperty("memberCoupon", "memberCoupon", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            price = price ?: throw Util.missingProperty("price", "price", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Product?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A non-null value always produces an object with all seven keys, starting at id and
        // ending at price.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("couponPrice")
        floatAdapter.toJson(writer, value.couponPrice)
        writer.name("hasGift")
        intAdapter.toJson(writer, value.hasGift)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("memberCoupon")
        intAdapter.toJson(writer, value.memberCoupon)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("price")
        floatAdapter.toJson(writer, value.price)
        writer.endObject()
    }
}
