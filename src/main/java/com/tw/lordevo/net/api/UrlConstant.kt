/*
 * Holds the base URL for API requests as a compile-time constant.
 */
package com.tw.lordevo.net.api

object UrlConstant {

    const val BASE_URL = "http://baobab.kaiyanapp.com/api/"

}
