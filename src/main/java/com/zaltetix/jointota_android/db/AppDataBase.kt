/*
 * Keeps one Room database file, upgrade.db, whose only entity is UpgradeRecord, and hands out its
 * DAO. Callers first get the database through getInstance, then call upgradeDao for reads and
 * writes.
 */
package com.zaltetix.jointota_android.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.zaltetix.jointota_android.db.dao.UpgradeRecordDao
import com.zaltetix.jointota_android.db.data.UpgradeRecord

/**
 * 数据库设置
 */
@Database(
    entities = [UpgradeRecord::class],
    version = 1, exportSchema = false
)
abstract class AppDataBase : RoomDatabase() {
    abstract fun upgradeDao(): UpgradeRecordDao

    companion object {
        private const val DATABASE_NAME = "upgrade.db"
        private lateinit var mPersonDatabase: AppDataBase
        fun getInstance(context: Context): AppDataBase {
            // The database is built only on the first call; later calls return the stored
            // instance, whatever context they pass. The application context is used so the
            // database does not hold on to the caller's context.
            if (!::mPersonDatabase.isInitialized) {
                mPersonDatabase = Room.databaseBuilder(
                    context.applicationContext, AppDataBase::class.java,
                    DATABASE_NAME
                )
                    .build()
            }
            return mPersonDatabase
        }
    }
}
