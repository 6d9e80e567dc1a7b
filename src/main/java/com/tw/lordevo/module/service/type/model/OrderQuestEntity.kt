/*
 * Plain mutable holder for an order request: every field is a String that starts empty, so a
 * caller reads an unset value as "" rather than null.
 */
package com.tw.lordevo.module.service.type.model

class OrderQuestEntity {
    var bas_type_setid: String = ""
    var wish_book_date: String = ""
    var buy_date: String = ""
    var out_remark: String = ""
    var user_address: String = ""
    var user_city: String = ""
    var user_county: String = ""
    var user_province: String = ""
    var category: String = ""
    var service_img: String = ""
    var fault: String = ""
    var fault_description: String = ""
    var name:String = ""
    var phone:String = ""
    var areaid:String = ""
}
