package com.zaltetix.jointota_android.db.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

//升级记录
@Entity(tableName = "upgrade_info")
data class UpgradeRecord(
        @PrimaryKey(autoGenerate = true) val id: Int? = null,
        //名称
        val name: String?,
        //插入时间
        val insertTime: String?,
        //类型
        @ColumnInfo(name = "upgrade_type") val type: Int = 1
)
