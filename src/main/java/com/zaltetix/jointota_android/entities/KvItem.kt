package com.zaltetix.jointota_android.entities

/**
 * One key-value row of a KvTable.
 */
data class KvItem(val key: String, val value: String)
