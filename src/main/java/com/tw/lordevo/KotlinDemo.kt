/*
 * Declares KotlinDemo, an empty class with no members, state or behavior.
 */
package com.tw.lordevo

class KotlinDemo {
}
