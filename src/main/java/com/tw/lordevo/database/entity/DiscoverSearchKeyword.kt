/*
 * Room entity for discover_search_keyword. An id of 0 lets Room assign a new one. keyword is
 * declared in the class body, so data-class equals and toString ignore it.
 */
package com.tw.lordevo.database.entity

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "discover_search_keyword")
data class DiscoverSearchKeyword (
    @PrimaryKey(autoGenerate = true) @NonNull
    @ColumnInfo(name = "id") var id: Long = 0L
) {
    @ColumnInfo(name = "keyword") var keyword:String?=null
}
