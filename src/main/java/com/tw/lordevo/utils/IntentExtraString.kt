/*
 * Property delegate that reads and writes a String extra on an Intent. The extra is keyed by the
 * given key or, when no key is given, by the delegated property's name.
 */
package com.tw.lordevo.utils

import android.content.Intent
import kotlin.reflect.KProperty

class IntentExtraString(private val key: String? = null) {

    private fun getExtraName(property: KProperty<*>) = key ?: property.name

    operator fun getValue(intent: Intent, property: KProperty<*>): String? {
        return intent.getStringExtra(getExtraName(property))
    }

    operator fun setValue(intent: Intent, property: KProperty<*>, value: String?) {
        intent.putExtra(getExtraName(property), value)
    }
}
