/*
 * Data class whose fields are all nullable, so partial JSON still builds an instance; it works
 * with Moshi through a generated adapter and with kotlinx.serialization, where memo needs a
 * contextual serializer.
 */
package com.tw.lordevo.net.model

import com.squareup.moshi.JsonClass

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class ActivityItem(
    val end_time: Long?,
    val is_buy: Boolean?,
    @Contextual val memo: Any?,
    val price: Double?,
    val self_buy: Double?,
    val share_earn: Double?,
    val start_time: Long?,
    val type: Int?
): java.io.Serializable
