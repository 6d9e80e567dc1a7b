/*
 * Converts Datas order records to and from JSON objects with Moshi, mapping twenty-four string
 * properties by name. Reading walks the object once and matches each key against a fixed name
 * table by index. It stores the values in local nullable variables and builds Datas only after the
 * closing brace, so every presence check happens at the end. Writing emits all twenty-four names
 * in the same fixed order. Only buyDate may be absent or null; every other property must appear
 * with a non-null string, or reading fails.
 */
package com.tw.lordevo.module.service.order.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Instances keep only the read-only fields set up in the constructor, so one instance can serve
 * many reads and writes.
 */
class DatasJsonAdapter(moshi: Moshi) : JsonAdapter<Datas>() {
    /**
     * The order of these names defines the indices that selectName returns in fromJson, so index 0
     * is buyDate and index 23 is wishBookDate; inserting or reordering a name here shifts every
     * branch of the when below and must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("buyDate", "courtesyEnthusiasm",
        "engineerMobile", "engineerName", "engineerTechnology", "fastTime", "faultDescription",
        "faultPhenomenon", "goodMaintenanceSkills", "goodService", "itemCatName", "neatAppearance",
        "orderNo", "overallEvaluation", "remark", "respondingSpeed", "serviceAttitude",
        "serviceTypeName", "stat", "userAddress", "userEvaluation", "userMobile", "userName",
        "wishBookDate")

    /**
     * Both this field and stringAdapter come from the same Moshi String lookup; they differ only
     * in how fromJson and toJson treat a null result, and this one is used solely for buyDate,
     * where null is kept.
     */
    private val nullableStringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "buyDate")

    /**
     * Used for the twenty-three required properties; a null it returns is turned into an exception
     * by the calling code rather than by the adapter itself.
     */
    private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "courtesyEnthusiasm")

    /**
     * Builds a fixed label naming the adapter and its target type, for logs and debugging; the 27
     * is only the initial buffer capacity.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Datas").append(')')
    }

    /**
     * Reads one JSON object into Datas. A repeated key overwrites the earlier value, since each
     * branch simply reassigns its local. Example: {"orderNo":"A1","extra":5} reads orderNo, skips
     * extra, then throws a missing-property error for courtesyEnthusiasm, because the constructor
     * arguments are checked in declaration order.
     */
    override fun fromJson(reader: JsonReader): Datas {
        // Each local stays null until its key is read, which is how the code later tells an absent
        // property from a present one.
        var buyDate: String? = null
        var courtesyEnthusiasm: String? = null
        var engineerMobile: String? = null
        var engineerName: String? = null
        var engineerTechnology: String? = null
        var fastTime: String? = null
        var faultDescription: String? = null
        var faultPhenomenon: String? = null
        var goodMaintenanceSkills: String? = null
        var goodService: String? = null
        var itemCatName: String? = null
        var neatAppearance: String? = null
        var orderNo: String? = null
        var overallEvaluation: String? = null
        var remark: String? = null
        var respondingSpeed: String? = null
        var serviceAttitude: String? = null
        var serviceTypeName: String? = null
        var stat: String? = null
        var userAddress: String? = null
        var userEvaluation: String? = null
        var userMobile: String? = null
        var userName: String? = null
        var wishBookDate: String? = null
        // Fails if the next token is not the start of an object, for example when the input is a
        // JSON array or a bare string.
        reader.beginObject()
        while (reader.hasNext()) {
          // selectName returns the index of the matching entry in options, or -1 when the key is
          // not listed.
          when (reader.selectName(options)) {
            // An explicit JSON null for buyDate is accepted and stored, and a missing buyDate also
            // ends as null, so the two cases cannot be told apart afterwards.
            0 -> buyDate = nullableStringAdapter.fromJson(reader)
            // A JSON null for a required key fails here at once, naming the property and reader
            // position, instead of waiting for the missing-property check after the loop.
            1 -> courtesyEnthusiasm = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("courtesyEnthusiasm", "courtesyEnthusiasm", reader)
            2 -> engineerMobile = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("engineerMobile", "engineerMobile", reader)
            3 -> engineerName = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("engineerName", "engineerName", reader)
            4 -> engineerTechnology = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("engineerTechnology", "engineerTechnology", reader)
            5 -> fastTime = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("fastTime", "fastTime", reader)
            6 -> faultDescription = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("faultDescription", "faultDescription", reader)
            7 -> faultPhenomenon = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("faultPhenomenon", "faultPhenomenon", reader)
            8 -> goodMaintenanceSkills = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("goodMaintenanceSkills", "goodMaintenanceSkills", reader)
            9 -> goodService = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("goodService", "goodService", reader)
            10 -> itemCatName = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("itemCatName", "itemCatName", reader)
            11 -> neatAppearance = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("neatAppearance", "neatAppearance", reader)
            12 -> orderNo = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("orderNo", "orderNo", reader)
            13 -> overallEvaluation = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("overallEvaluation", "overallEvaluation", reader)
            14 -> remark = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("remark", "remark", reader)
            15 -> respondingSpeed = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("respondingSpeed", "respondingSpeed", reader)
            16 -> serviceAttitude = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("serviceAttitude", "serviceAttitude", reader)
            17 -> serviceTypeName = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("serviceTypeName", "serviceTypeName", reader)
            18 -> stat = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("stat", "stat", reader)
            19 -> userAddress = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("userAddress", "userAddress", reader)
            20 -> userEvaluation = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("userEvaluation", "userEvaluation", reader)
            21 -> userMobile = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("userMobile", "userMobile", reader)
            22 -> userName = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("userName", "userName", reader)
            23 -> wishBookDate = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("wishBookDate", "wishBookDate", reader)
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              // skipName is needed first because selectName leaves an unmatched name unread;
              // skipValue then discards the whole value, including any nested object or array.
              reader.skipValue()
            }
          }
        }
        // Consumes the closing brace; the presence checks run only after this, so a malformed
        // object fails on structure before any missing-property error is raised.
        reader.endObject()
        // Each required argument is checked left to right, so when several are absent the
        // exception names the first in this list, which follows the alphabetical order of the
        // names table.
        return Datas(
            buyDate = buyDate,
            courtesyEnthusiasm = courtesyEnthusiasm ?: throw
            Util.missingProperty("courtesyEnthusiasm", "courtesyEnthusiasm", reader),
            engineerMobile = engineerMobile ?: throw
            Util.missingProperty("engineerMobile", "engineerMobile", reader),
            engineerName = engineerName ?: throw
            Util.missingProperty("engineerName", "engineerName", reader),
            engineerTechnology = engineerTechnology ?: throw
            Util.missingProperty("engineerTechnology", "engineerTechnology", reader),
            fastTime = fastTime ?: throw Util.missingProperty("fastTime", "fastTime", reader),
            faultDescription = faultDescription ?: throw
            Util.missingProperty("faultDescription", "faultDescription", reader),
            faultPhenomenon = faultPhenomenon ?: throw
            Util.missingProperty("faultPhenomenon", "faultPhenomenon", reader),
            goodMaintenanceSkills = goodMaintenanceSkills ?: throw
            Util.missingProperty("goodMaintenanceSkills", "goodMaintenanceSkills", reader),
            goodService = goodService ?: throw
            Util.missingProperty("goodService", "goodService", reader),
            itemCatName = itemCatName ?: throw
            Util.missingProperty("itemCatName", "itemCatName", reader),
            neatAppearance = neatAppearance ?: throw
            Util.missingProperty("neatAppearance", "neatAppearance", reader),
            orderNo = orderNo ?: throw Util.missingProperty("orderNo", "orderNo", reader),
            overallEvaluation = overallEvaluation ?: throw
            Util.missingProperty("overallEvaluation", "overallEvaluation", reader),
            remark = remark ?: throw Util.missingProperty("remark", "remark", reader),
            respondingSpeed = respondingSpeed ?: throw
            Util.missingProperty("respondingSpeed", "respondingSpeed", reader),
            serviceAttitude = serviceAttitude ?: throw
            Util.missingProperty("serviceAttitude", "serviceAttitude", reader),
            serviceTypeName = serviceTypeName ?: throw
            Util.missingProperty("serviceTypeName", "serviceTypeName", reader),
            stat = stat ?: throw Util.missingProperty("stat", "stat", reader),
            userAddress = userAddress ?: throw
            Util.missingProperty("userAddress", "userAddress", reader),
            userEvaluation = userEvaluation ?: throw
            Util.missingProperty("userEvaluation", "userEvaluation", reader),
            userMobile = userMobile ?: throw Util.missingProperty("userMobile", "userMobile",
                reader),
            userName = userName ?: throw Util.missingProperty("userName", "userName", reader),
            wishBookDate = wishBookDate ?: throw Util.missingProperty("wishBookDate",
                "wishBookDate", reader)
        )
    }

    /**
     * Writes every property of a non-null Datas as one JSON object, always in the order of the
     * names table, whatever order the input had when it was read.
     */
    override fun toJson(writer: JsonWriter, value: Datas?) {
        // A null Datas is rejected rather than written as JSON null; callers wanting null output
        // must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("buyDate")
        // A null buyDate is passed on as a JSON null; whether the name then appears in the output
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.buyDate)
        writer.name("courtesyEnthusiasm")
        stringAdapter.toJson(writer, value.courtesyEnthusiasm)
        writer.name("engineerMobile")
        stringAdapter.toJson(writer, value.engineerMobile)
        writer.name("engineerName")
        stringAdapter.toJson(writer, value.engineerName)
        writer.name("engineerTechnology")
        stringAdapter.toJson(writer, value.engineerTechnology)
        writer.name("fastTime")
        stringAdapter.toJson(writer, value.fastTime)
        writer.name("faultDescription")
        stringAdapter.toJson(writer, value.faultDescription)
        writer.name("faultPhenomenon")
        stringAdapter.toJson(writer, value.faultPhenomenon)
        writer.name("goodMaintenanceSkills")
        stringAdapter.toJson(writer, value.goodMaintenanceSkills)
        writer.name("goodService")
        stringAdapter.toJson(writer, value.goodService)
        writer.name("itemCatName")
        stringAdapter.toJson(writer, value.itemCatName)
        writer.name("neatAppearance")
        stringAdapter.toJson(writer, value.neatAppearance)
        writer.name("orderNo")
        stringAdapter.toJson(writer, value.orderNo)
        writer.name("overallEvaluation")
        stringAdapter.toJson(writer, value.overallEvaluation)
        writer.name("remark")
        stringAdapter.toJson(writer, value.remark)
        writer.name("respondingSpeed")
        stringAdapter.toJson(writer, value.respondingSpeed)
        writer.name("serviceAttitude")
        stringAdapter.toJson(writer, value.serviceAttitude)
        writer.name("serviceTypeName")
        stringAdapter.toJson(writer, value.serviceTypeName)
        writer.name("stat")
        stringAdapter.toJson(writer, value.stat)
        writer.name("userAddress")
        stringAdapter.toJson(writer, value.userAddress)
        writer.name("userEvaluation")
        stringAdapter.toJson(writer, value.userEvaluation)
        writer.name("userMobile")
        stringAdapter.toJson(writer, value.userMobile)
        writer.name("userName")
        stringAdapter.toJson(writer, value.userName)
        writer.name("wishBookDate")
        // This is the last property written; any name added to options and to fromJson must also
        // be written here, or reading the output back will hit a missing-property error.
        stringAdapter.toJson(writer, value.wishBookDate)
        writer.endObject()
    }
}
