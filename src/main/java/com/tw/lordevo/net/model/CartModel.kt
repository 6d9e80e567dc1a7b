/*
 * Holds one company's cart as plain immutable data. The company's code, id and name sit beside its
 * product list. Each product nests extra properties and gift products, and each gift nests its own
 * image list; no class here computes anything.
 */
package com.tw.lordevo.net.model

data class CartModel(
    val company_info_code: String,
    val company_info_id: Int,
    val company_info_name: String,
    val products: List<Product>
) {
    /**
     * One cart line; price and subtotal are separate Float fields taken as given, so nothing here
     * keeps them consistent with quantity.
     */
    data class Product(
        val add_properties: List<AddProperty>,
        val buy_month: Int,
        val cart_id: Int,
        val delivery_type: Int,
        val end_date: String,
        val fullname: String,
        val gift_products: List<GiftProduct>,
        val image: String,
        val itemid: Int,
        val model: String,
        val price: Float,
        val productid: Int,
        val quantity: Int,
        val send_time: Int,
        val sp_method: Int,
        val start_date: String,
        val stock: Int,
        val subtotal: Float,
        val total_days: Int,
        val total_quantity: Int
    ) {
        data class AddProperty(
            val add_propertity: String
        )

        /**
         * A gift bundled with a product, carrying its own quantity and image list.
         */
        data class GiftProduct(
            val g_id: Int,
            val g_image: String,
            val g_introduction: String,
            val g_name: String,
            val g_qty: Int,
            val g_xiangqin: List<GXiangqin>
        ) {
            data class GXiangqin(
                val image: String
            )
        }
    }
}
