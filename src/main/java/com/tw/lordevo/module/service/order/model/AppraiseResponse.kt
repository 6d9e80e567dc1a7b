/*
 * Holds a nullable datas payload and a required result_flag, decoded through Moshi.
 */
package com.tw.lordevo.module.service.order.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class AppraiseResponse(
        val datas: Datas?,
        val result_flag: Int
): Serializable
