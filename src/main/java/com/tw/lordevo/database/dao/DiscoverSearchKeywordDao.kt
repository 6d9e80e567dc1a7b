/*
 * Room DAO for the keyword table. insert replaces a row on a primary-key conflict. deleteAll
 * returns the number of rows removed. findAll returns every row, highest id first, as LiveData
 * that re-emits whenever the table changes.
 */
package com.tw.lordevo.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.tw.lordevo.database.entity.DiscoverSearchKeyword

@Dao
interface DiscoverSearchKeywordDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(discoverSearchKeyword: DiscoverSearchKeyword)

    @Query("delete from discover_search_keyword")
    fun deleteAll():Int

    @Query("select * from discover_search_keyword order by id desc")
    fun findAll():LiveData<List<DiscoverSearchKeyword>>
}
