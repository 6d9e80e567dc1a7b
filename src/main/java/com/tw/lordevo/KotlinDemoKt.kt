/*
 * Prints a two-character string repeated by the times extension below.
 */
@file:JvmName("KotlinDemoKt")

package com.tw.lordevo

fun main() {
    val s = "\u54c8\u54c8".times(2)
    print(s)

}

/**
 * Joins i copies using ", " after one " --" prefix, so "ab".times(2) is " --ab, ab"; when i is
 * below 1 the result is just " --".
 */
fun String.times(i: Int): String {
    return (1..i).joinToString(prefix = " --") { this }
}
