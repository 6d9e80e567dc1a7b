/*
 * Immutable data classes hold one share record, which nests lists of policies and products; each
 * product nests its own list of member coupons. None of them has logic. Equality, hashing and copy
 * come from the data class declarations, and every field is non-null with no default.
 */
package com.tw.lordevo.net.model

data class FullReductionShareModel(
   val recommend_type: String,
   val web_scene: String,
   val channel_content: String,
   val full_reduction_policy_list: List<FullReductionPolicy>,
   val maintitle: String,
   val member_image: String,
   val membername: String,
   val page: String,
   val product: List<Product>,
   val scene: String,
   val share_channel_id: Int,
   val subtitle: String,
   val thumbnail: String
) {
    data class FullReductionPolicy(
       val discount_amount: Double,
       val full_reduction_activity_id: Int,
       val memo: String,
       val orders: Int,
       val parteka_amount: Double
    )

    /**
     * post_coupon_price is a String while the other prices are Double, so a caller must convert it
     * before doing arithmetic.
     */
    data class Product(
       val id: Int,
       val image: String,
       val marketprice: Double,
       val member_coupons: List<MemberCoupon>,
       val name: String,
       val price: Double,
       val sale_num: Int,
       val seo_description: String,
       val seo_title: String,
       val post_coupon_price: String
    ) {
        data class MemberCoupon(
           val choose: Int,
           val coupon_type: Int,
           val coupon_type_name: String,
           val discount_price: Double,
           val id: Int,
           val name: String,
           val prefix: String
        )
    }
}
