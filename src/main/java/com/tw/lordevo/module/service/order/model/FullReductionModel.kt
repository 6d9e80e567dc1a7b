/*
 * Immutable data classes hold one full-reduction payload: an image string, a list of top-level
 * policies, and products with their own item lists and coupons. Two different classes share the
 * name FullReductionPolicy, and Kotlin resolves each use to the one in the nearest scope.
 */
package com.tw.lordevo.module.service.order.model

data class FullReductionModel(
    val full_reduction_img: String,
    val full_reduction_policy_list: List<FullReductionPolicy>,
    val product_list: List<Product>
) {
    /**
     * Top-level policy entry whose amounts are Doubles; orders is an Int here, unlike the
     * Any-typed orders on item entries.
     */
    data class FullReductionPolicy(
        val discount_amount: Double,
        val full_reduction_activity_id: Int,
        val memo: String,
        val orders: Int,
        val parteka_amount: Double
    )

    /**
     * Inside Product, FullReductionPolicy resolves to the nested Product.FullReductionPolicy
     * below, so this list holds item records with price, quantity and coupons, not outer policy
     * entries.
     */
    data class Product(
        val full_reduction_policy_list: List<FullReductionPolicy>,
        val pc_id: Int,
        val pc_name: String
    ) {
        /**
         * Fields typed Any carry no static type, so callers must check or cast them before use.
         */
        data class FullReductionPolicy(
            val is_gift: Int,
            val add_properties: List<Any>,
            val delivery_type: Any,
            val id: Int,
            val image: String,
            val is_prototype: Int,
            val is_temai: Int,
            val marketprice: Double,
            val member_coupons: List<MemberCoupon>,
            val model: String,
            val name: String,
            val neigou_price: Any,
            val orders: Any,
            val parameter_group_id: Int,
            val post_coupon_price: Double,
            val price: Double,
            val pro_sto_id: Int,
            val quantity: Int,
            val sale_num: Int,
            val seo_title: Any,
            val sn: String
        ) {
            /**
             * Coupon attached to one item; choose and coupon_type are plain Ints with no range
             * enforced here.
             */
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
}
