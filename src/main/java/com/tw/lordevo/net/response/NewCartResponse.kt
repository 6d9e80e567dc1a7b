/*
 * Holds a cart payload of two lists, either of which may be null.
 */
package com.tw.lordevo.net.response

import com.squareup.moshi.JsonClass
import com.tw.lordevo.net.model.CartModel

@JsonClass(generateAdapter = true)
class NewCartResponse(
  var datas: MutableList<CartModel>?,
  var oa_data: MutableList<CartModel.Product>?
)
