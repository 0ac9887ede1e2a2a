/*
 * Declares the suspend Room operations on the upgrade_info table: insert, delete one, delete all,
 * and list all rows or only those of one upgrade_type.
 */
package com.zaltetix.jointota_android.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zaltetix.jointota_android.db.data.UpgradeRecord

@Dao
interface UpgradeRecordDao {

    /**
     * An insert that conflicts with an existing row replaces that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(upgradeRecord: UpgradeRecord)

    @Delete
    suspend fun delete(upgradeRecord: UpgradeRecord)

    @Query("DELETE FROM upgrade_info")
    suspend fun deleteAll()

    @Query("SELECT * FROM upgrade_info ")
    suspend fun getAll(): List<UpgradeRecord>

    /**
     * When called without an argument, the filter uses type 1.
     */
    @Query("SELECT * FROM upgrade_info where upgrade_type = :type")
    suspend fun getAllByType(type: Int = 1): List<UpgradeRecord>
}
