/*
 * Serializable holder for a service recipient's name, contact, area, address and region fields,
 * all starting empty; the fixed serialVersionUID keeps saved forms readable after class changes.
 */
package com.tw.lordevo.module.service.type.model

import java.io.Serializable

class ServiceObject:Serializable {
    var name: String = ""
    var objectNameAndTel: String = ""
    var objectArea: String = ""
    var objectAddress: String = ""
    var city: String = ""
    var county: String = ""
    var province: String = ""
    var phone: String = ""
    var areaid: String = ""

    companion object {
        private const val serialVersionUID: Long = 20180617104400
    }
}
