/*
 * Holds one search result for a product as 22 nullable properties, so any key the server leaves
 * out simply stays null. Moshi reads and writes it through SearchProductModelJsonAdapter, and
 * kotlinx.serialization handles it through its own annotations.
 */
package com.tw.lordevo.net.model

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)

data class SearchProductModel (
    val activity_item: List<ActivityItem?>?,
    val add_properties: List<@Contextual Any?>?,
    @Contextual val delivery_type: Any?,
    val id: Int?,
    val image: String?,
    val is_gift: Int?,
    val is_prototype: Int?,
    val is_temai: Int?,
    val marketprice: Double?,
    val member_coupons: List<@Contextual Any?>?,
    val member_price: Double?,
    val model: String?,
    val name: String?,
    @Contextual val neigou_price: Any?,
    @Contextual val orders: Any?,
    val parameter_group_id: Int?,
    val price: Double?,
    val pro_sto_id: Int?,
    val quantity: Int?,
    val sale_num: Int?,
    @Contextual val seo_title: Any?,
    val sn: String?
): java.io.Serializable
