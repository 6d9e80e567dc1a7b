/*
 * Plain holder for two date strings, both empty until a caller sets them.
 */
package com.tw.lordevo.module.service.type.model

class WishBookDate {
    var uiText: String = ""//页面显示的预约日期文字
    var formatText: String = ""//格式化后的预约日期文字
}
