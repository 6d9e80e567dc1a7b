/*
 * Enum of six constants, each carrying a fixed label string in value.
 */
package com.tw.lordevo.bean

enum class IncomeType(val value: String){
    TOMENTION("待提"),
    CANCARRAY("可提"),
    HASPASSED("已转"),
    HAVETI("已提"),
    ALL("全部"),
    RECHARGE("充值")
}
