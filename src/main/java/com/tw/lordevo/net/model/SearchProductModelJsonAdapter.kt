/*
 * Converts SearchProductModel to and from JSON objects for Moshi. The constructor asks Moshi for
 * one adapter per value type and shares each across every property of that type. fromJson matches
 * each incoming key by its position in a fixed name table and keeps the value in a local, then
 * builds the model once the object closes. toJson writes all 22 properties in one fixed order.
 * Both directions depend on the name table, the when branches and the constructor arguments
 * staying in step.
 */
package com.tw.lordevo.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Moshi builds this through its (Moshi) constructor, so the adapters below are resolved once per
 * Moshi instance.
 */
class SearchProductModelJsonAdapter(moshi: Moshi) : JsonAdapter<SearchProductModel>() {

    /**
     * selectName returns the index of a key in this list, or -1 if the key is absent. The index
     * drives the when in fromJson, so adding, removing or reordering a name shifts every branch
     * after it.
     */
    private val options = JsonReader.Options.of("activity_item", "add_properties",
            "delivery_type", "id", "image", "is_gift", "is_prototype", "is_temai", "marketprice",
            "member_coupons", "member_price", "model", "name", "neigou_price", "orders",
            "parameter_group_id", "price", "pro_sto_id", "quantity", "sale_num", "seo_title", "sn")

    /**
     * A parameterized List<ActivityItem> type makes Moshi delegate each element to whatever
     * adapter it has for ActivityItem.
     */
    private val nullableListOfActivityItemAdapter = moshi.adapter<List<ActivityItem?>?>(
            Types.newParameterizedType(List::class.java, ActivityItem::class.java), emptySet(),
            "activity_item")

    /**
     * Shared by add_properties and member_coupons. With plain Any as the element type, elements
     * come back as Moshi's default maps, lists, strings, doubles, booleans or null.
     */
    private val nullableListOfAnyAdapter = moshi.adapter<List<Any?>?>(Types.newParameterizedType(List::class.java,
            Any::class.java), emptySet(), "add_properties")

    /**
     * Shared by delivery_type, neigou_price, orders and seo_title. Any JSON value is accepted
     * here, and JSON numbers arrive as Double.
     */
    private val nullableAnyAdapter = moshi.adapter<Any?>(Any::class.java, emptySet(),
            "delivery_type")

    /**
     * The boxed Integer type makes a JSON null read back as null, not fail. Every Int? property
     * shares this adapter.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
            "id")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
            "image")

    /**
     * Shared by marketprice, member_price and price.
     */
    private val nullableDoubleAdapter = moshi.adapter<Double?>(Double::class.javaObjectType,
            emptySet(), "marketprice")

    /**
     * Returns a fixed label. The 40 is only the starting capacity of the builder.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SearchProductModel").append(')')
    }

    /**
     * Every local starts as null, so a key missing from the JSON leaves that property null in the
     * result.
     */
    override fun fromJson(reader: JsonReader): SearchProductModel {
        var activity_item: List<ActivityItem?>? = null
        var add_properties: List<Any?>? = null
        var delivery_type: Any? = null
        var id: Int? = null
        var image: String? = null
        var is_gift: Int? = null
        var is_prototype: Int? = null
        var is_temai: Int? = null
        var marketprice: Double? = null
        var member_coupons: List<Any?>? = null
        var member_price: Double? = null
        var model: String? = null
        var name: String? = null
        var neigou_price: Any? = null
        var orders: Any? = null
        var parameter_group_id: Int? = null
        var price: Double? = null
        var pro_sto_id: Int? = null
        var quantity: Int? = null
        var sale_num: Int? = null
        var seo_title: Any? = null
        var sn: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Repeated keys overwrite earlier ones. For {"id":5,"foo":1,"id":7}, "id" maps to 3,
            // "foo" maps to -1 and is skipped, and the second "id" leaves id = 7.
            when (reader.selectName(options)) {
                0 -> activity_item = nullableListOfActivityItemAdapter.fromJson(reader)
                1 -> add_properties = nullableListOfAnyAdapter.fromJson(reader)
                2 -> delivery_type = nullableAnyAdapter.fromJson(reader)
                3 -> id = nullableIntAdapter.fromJson(reader)
                4 -> image = nullableStringAdapter.fromJson(reader)
                5 -> is_gift = nullableIntAdapter.fromJson(reader)
                6 -> is_prototype = nullableIntAdapter.fromJson(reader)
                7 -> is_temai = nullableIntAdapter.fromJson(reader)
                8 -> marketprice = nullableDoubleAdapter.fromJson(reader)
                9 -> member_coupons = nullableListOfAnyAdapter.fromJson(reader)
                10 -> member_price = nullableDoubleAdapter.fromJson(reader)
                11 -> model = nullableStringAdapter.fromJson(reader)
                12 -> name = nullableStringAdapter.fromJson(reader)
                13 -> neigou_price = nullableAnyAdapter.fromJson(reader)
                14 -> orders = nullableAnyAdapter.fromJson(reader)
                15 -> parameter_group_id = nullableIntAdapter.fromJson(reader)
                16 -> price = nullableDoubleAdapter.fromJson(reader)
                17 -> pro_sto_id = nullableIntAdapter.fromJson(reader)
                18 -> quantity = nullableIntAdapter.fromJson(reader)
                19 -> sale_num = nullableIntAdapter.fromJson(reader)
                20 -> seo_title = nullableAnyAdapter.fromJson(reader)
                21 -> sn = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and its value must be consumed, or the reader stays stuck at
                    // the unknown key and the loop cannot move on.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Fails if the reader is not at the end of the object, which keeps the stream position
        // correct for any caller reading the enclosing JSON.
        reader.endObject()
        // Named arguments keep each local matched to its property even if the constructor order
        // changes.
        return SearchProductModel(
                activity_item = activity_item,
                add_properties = add_properties,
                delivery_type = delivery_type,
                id = id,
                image = image,
                is_gift = is_gift,
                is_prototype = is_prototype,
                is_temai = is_temai,
                marketprice = marketprice,
                member_coupons = member_coupons,
                member_price = member_price,
                model = model,
                name = name,
                neigou_price = neigou_price,
                orders = orders,
                parameter_group_id = parameter_group_id,
                price = price,
                pro_sto_id = pro_sto_id,
                quantity = quantity,
                sale_num = sale_num,
                seo_title = seo_title,
                sn = sn
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchProductModel?) {
        // A null model cannot be written here. Callers wrap the adapter with nullSafe() to emit
        // JSON null instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each name is written even when its value is null. Whether the null pair appears in the
        // output depends on the writer's serializeNulls setting.
        writer.name("activity_item")
        nullableListOfActivityItemAdapter.toJson(writer, value.activity_item)
        writer.name("add_properties")
        nullableListOfAnyAdapter.toJson(writer, value.add_properties)
        writer.name("delivery_type")
        nullableAnyAdapter.toJson(writer, value.delivery_type)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.name("is_gift")
        nullableIntAdapter.toJson(writer, value.is_gift)
        writer.name("is_prototype")
        nullableIntAdapter.toJson(writer, value.is_prototype)
        writer.name("is_temai")
        nullableIntAdapter.toJson(writer, value.is_temai)
        writer.name("marketprice")
        nullableDoubleAdapter.toJson(writer, value.marketprice)
        writer.name("member_coupons")
        nullableListOfAnyAdapter.toJson(writer, value.member_coupons)
        writer.name("member_price")
        nullableDoubleAdapter.toJson(writer, value.member_price)
        writer.name("model")
        nullableStringAdapter.toJson(writer, value.model)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("neigou_price")
        nullableAnyAdapter.toJson(writer, value.neigou_price)
        writer.name("orders")
        nullableAnyAdapter.toJson(writer, value.orders)
        writer.name("parameter_group_id")
        nullableIntAdapter.toJson(writer, value.parameter_group_id)
        writer.name("price")
        nullableDoubleAdapter.toJson(writer, value.price)
        writer.name("pro_sto_id")
        nullableIntAdapter.toJson(writer, value.pro_sto_id)
        writer.name("quantity")
        nullableIntAdapter.toJson(writer, value.quantity)
        writer.name("sale_num")
        nullableIntAdapter.toJson(writer, value.sale_num)
        writer.name("seo_title")
        nullableAnyAdapter.toJson(writer, value.seo_title)
        writer.name("sn")
        nullableStringAdapter.toJson(writer, value.sn)
        // Closes the object that beginObject opened. The two calls must stay paired for the writer
        // to produce valid JSON.
        writer.endObject()
    }
}
