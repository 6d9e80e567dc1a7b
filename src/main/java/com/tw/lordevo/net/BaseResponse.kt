/*
 * Wraps a reply with a status code, error text and typed payload.
 */
package com.tw.lordevo.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class BaseResponse<T>(var success: Int, var error: String, var data: T)
