package com.zaltetix.jointota_android.entities

/**
 * 条目实体
 */
data class EmptyItem constructor(
    val title : String  = ""
)
