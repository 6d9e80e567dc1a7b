/*
 * Formats like counts. Values of 10000 and up become tenths of 万, rounded down, so 18999 gives
 * 1.8万+.
 */
package com.tw.lordevo.utils

import java.math.BigDecimal

fun countLikeNum(likeNum: Int): String {
    return if (likeNum >= 10000) {
        val d: BigDecimal = BigDecimal(likeNum).divide(BigDecimal(10000))
        d.setScale(1, BigDecimal.ROUND_FLOOR).toString() + "万+"
    } else likeNum.toString()
}

fun main(args: Array<String>) {
    print("result:"+ countLikeNum(18999)+" ")
}
