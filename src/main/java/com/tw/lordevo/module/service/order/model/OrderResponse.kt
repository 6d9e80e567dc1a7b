/*
 * Moshi-parsed reply holding a list of Data entries and an integer success value.
 */
package com.tw.lordevo.module.service.order.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderResponse(val datas: List<Data>, val success: Int)
