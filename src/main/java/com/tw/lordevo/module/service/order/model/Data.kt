/*
 * Immutable record of six non-null strings, each of which must appear in its JSON object.
 */
package com.tw.lordevo.module.service.order.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
        val engineerName: String,
        val itemCatName: String,
        val orderNo: String,
        val serviceTypeName: String,
        val stat: String,
        val wishBookDate: String
)
