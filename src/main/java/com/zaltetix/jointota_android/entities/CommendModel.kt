/*
 * Describes a named command; only name is required, and the other fields default to zero, empty,
 * null or false.
 */
package com.zaltetix.jointota_android.entities

data class CommendModel constructor(
    val name: String,
    val type: Int = 0,
    val content: String = "",
    var deviceID: String? = null,
    var fAssetType: String? = null,
    var pageIndex: Int = 0,
    var isTRA: Boolean = false
)
