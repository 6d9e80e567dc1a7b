/*
 * Passes insert, deleteAll and selectAll straight through to the DAO. The database builder does
 * not allow main-thread queries, so insert and deleteAll must be called off the main thread.
 */
package com.tw.lordevo.database.repository

import androidx.lifecycle.LiveData

import com.tw.lordevo.database.dao.DiscoverSearchKeywordDao
import com.tw.lordevo.database.entity.DiscoverSearchKeyword

class DiscoverSearchKeywordRepository(
    private val dao: DiscoverSearchKeywordDao
) {

    fun insert(discoverSearchKeyword: DiscoverSearchKeyword) = dao.insert(discoverSearchKeyword)

    fun deleteAll(): Int = dao.deleteAll()

    fun selectAll(): LiveData<List<DiscoverSearchKeyword>> = dao.findAll()
}
