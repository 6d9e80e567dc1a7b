/*
 * Holds one product's id, name, image, regular and coupon prices, plus integer gift and
 * member-coupon fields.
 */
package com.tw.lordevo.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Product(
    val id: Int,
    val couponPrice: Float,
    val hasGift: Int,
    val image: String,
    val memberCoupon: Int,
    val name: String,
    val price: Float
)
