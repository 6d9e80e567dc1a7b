/*
 * Service type constants; OrderQueryAdapter matches its serviceType against INSTALL and REPAIR.
 */
package com.tw.lordevo.module.service.order

class OrderType {
    companion object {
        const val REPAIR = "维修"
        const val REPAIR_ORDER = "维修工单"
        const val INSTALL = "安装"
        const val INSTALL_ORDER = "安装工单"
    }
}
