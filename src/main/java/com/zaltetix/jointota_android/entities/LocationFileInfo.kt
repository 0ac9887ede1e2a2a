package com.zaltetix.jointota_android.entities

/**
 * 位置文件信息数据类
 */
data class LocationFileInfo(
    val fileName: String,
    val filePath: String,
    val createTime: String
)
