package com.zaltetix.jointota_android.db.data

//升级记录
data class UpgradeRecord(
        val id: Int? = null,
        //名称
        val name: String?,
        //插入时间
        val insertTime: String?,
        //类型
        val type: Int = 1
)
