/*
 * Holds two base URL constants, named RELEASE and TEST.
 */
package com.tw.lordevo.module.service.order.config

class HttpHost {
    companion object {
        const val RELEASE = "https://serviceintf.example/"
        const val TEST = "http://203.0.113.47:7008/"
    }
}
