/*
 * Room database with one table, built from DiscoverSearchKeyword, exposed as a lazily created
 * process-wide singleton. getInstance builds it once under a lock and stores it in a volatile
 * field. Callers then reach the table through keywordDao.
 */
package com.tw.lordevo.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.tw.lordevo.database.dao.DiscoverSearchKeywordDao
import com.tw.lordevo.database.entity.DiscoverSearchKeyword

@Database(entities = [DiscoverSearchKeyword::class], version = 1, exportSchema = false)
abstract class AppDataBase : RoomDatabase() {
    /**
     * Room generates this DAO's implementation at build time.
     */
    abstract val keywordDao: DiscoverSearchKeywordDao

    //加上 synchronized 防止多个 Tread 同时访问该实例
    companion object {
        @Volatile
        private var INSTANCE: AppDataBase? = null
        /**
         * Takes the lock on every call, not only the first. It builds from applicationContext, so
         * the singleton never holds on to an activity. The database file is named "my_db".
         */
        fun getInstance(context: Context): com.tw.lordevo.database.AppDataBase {
            synchronized(this) {
                var instance = INSTANCE
                //如果 INSTANCE 不为空则返回该对象，否则创建新的数据库实例
                if (instance == null) {
                    instance = Room.databaseBuilder(
                        context.applicationContext,
                        com.tw.lordevo.database.AppDataBase::class.java,
                        "my_db"
                    ).build()
                    // The instance is stored before the lock is released, so every later caller
                    // gets this same object.
                    INSTANCE = instance
                }
                return instance
            }
        }
    }
}
