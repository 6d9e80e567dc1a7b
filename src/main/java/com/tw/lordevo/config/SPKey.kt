/*
 * Singleton object holding the single constant key string AD.
 */
package com.tw.lordevo.config

object SPKey {
    val AD = "AD_IS_SHOW"
}
