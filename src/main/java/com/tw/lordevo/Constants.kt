/*
 * Holds app-wide numeric constants; PAGE_SIZE is the page size that list requests send.
 */
package com.tw.lordevo

class Constants {

    companion object {
        val PAGE_SIZE = 10

        val SEARCH_KEY_MAX_NUM = 10

        //搜索列表展示最大行数
        val SEARCH_KEY_MAX_LINE = 5
    }

}
