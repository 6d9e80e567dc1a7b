/*
 * Maps order states to labels; OrderQueryAdapter compares DONE's value with stat.
 */
package com.tw.lordevo.module.service.order

enum class OrderState (val value: String){
    IN_SERVICE("服务中"),
    HAVE_EVALUATION("已评价"),
    DONE("已完成"),
    HAVE_APPOINTMENT("已预约"),
    HAVE_CANCEL("已取消")
}
